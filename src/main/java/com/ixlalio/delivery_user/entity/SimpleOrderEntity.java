/*
 * Gson target for looking up a tracking number: success says whether it was found, logisticCode
 * carries the number and shippers lists the candidate carriers. In HomeTest one shipper opens the
 * detail screen directly, more than one opens a picker, and success false shows a not-found toast.
 */
package com.ixlalio.delivery_user.entity;

import java.util.List;

public class SimpleOrderEntity {

    private KdgsBeanBean kdgsBean;

    public KdgsBeanBean getKdgsBean() {
        return kdgsBean;
    }

    public static class KdgsBeanBean {
        private boolean success;
        private String logisticCode;
        private List<ShippersBean> shippers;

        public boolean isSuccess() {
            return success;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public List<ShippersBean> getShippers() {
            return shippers;
        }

        public static class ShippersBean {
            private String shipperName;
            private String shipperCode;
            private String imgUrl;

            public String getShipperName() {
                return shipperName;
            }

            public String getShipperCode() {
                return shipperCode;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
