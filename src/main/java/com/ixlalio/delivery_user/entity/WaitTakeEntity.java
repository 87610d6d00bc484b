/*
 * Gson target for a list of parcels under expresslist, each with string fields and two time
 * objects.
 */
package com.ixlalio.delivery_user.entity;

import java.util.List;

public class WaitTakeEntity {

    /**
     * Null rather than empty when the reply has no expresslist, since Gson leaves absent fields
     * unset.
     */
    private List<ExpresslistBean> expresslist;

    public List<ExpresslistBean> getExpresslist() {
        return expresslist;
    }

    public static class ExpresslistBean {
        private String ename;
        private String eimg;
        private String enumo;
        private String mname;
        private String mtel;
        private String mtime;
        private String maddress;
        /**
         * EstrtimeBean and EendtimeBean add nothing to HtimeBean; they are separate names over the
         * same fields, so both parse alike.
         */
        private EstrtimeBean estrtime;
        private EendtimeBean eendtime;

        public String getEname() {
            return ename;
        }

        public String getEimg() {
            return eimg;
        }

        public String getEnumo() {
            return enumo;
        }

        public String getMname() {
            return mname;
        }

        public String getMtel() {
            return mtel;
        }

        public String getMtime() {
            return mtime;
        }

        public String getMaddress() {
            return maddress;
        }

        public EstrtimeBean getEstrtime() {
            return estrtime;
        }

        public EendtimeBean getEendtime() {
            return eendtime;
        }

        /*投递时间*/
        public static class EstrtimeBean extends OrderHistoryEntity.HistoricallistBean.HtimeBean {
        }

        /*取件时间*/
        public static class EendtimeBean extends OrderHistoryEntity.HistoricallistBean.HtimeBean {
        }
    }
}
