/*
 * Gson target for the query history. HomeTest shows how each row is used: hid is sent to delete
 * the row, hnum and hcompany become the detail screen's expNo and expCode, hname is the shown
 * name, htype picks the status label and htime gives the shown time.
 */
package com.ixlalio.delivery_user.entity;

import java.util.List;

public class OrderHistoryEntity {

    private List<HistoricallistBean> historicallist;

    public List<HistoricallistBean> getHistoricallist() {
        return historicallist;
    }

    public static class HistoricallistBean {
        private int hid;
        private String hnum;
        private String hname;
        private String hcompany;
        private String himg;
        private int htype;
        /**
         * WaitTakeEntity's two time types extend HtimeBean, so changing these fields changes how
         * those parse too.
         */
        private HtimeBean htime;

        public int getHid() {
            return hid;
        }

        public String getHnum() {
            return hnum;
        }

        public String getHname() {
            return hname;
        }

        public String getHcompany() {
            return hcompany;
        }

        public String getHimg() {
            return himg;
        }

        public int getHtype() {
            return htype;
        }

        public HtimeBean getHtime() {
            return htime;
        }

        /**
         * A java.util.Date as the server writes it: year since 1900, month from 0.
         */
        public static class HtimeBean {
            /**
             * Example from HomeTest: year 120, month 0 and date 5 show as 2020-1-5.
             */
            private int year;
            private int month;
            private int date;
            private int hours;
            private int minutes;
            private int seconds;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public int getDate() {
                return date;
            }

            public int getHours() {
                return hours;
            }

            public int getMinutes() {
                return minutes;
            }

            public int getSeconds() {
                return seconds;
            }
        }
    }
}
