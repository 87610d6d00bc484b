/*
 * Gson target for the login reply, filled by field name with no annotations. LoginActivity reads
 * admin; when it is null, it treats the login as failed and shows msg.
 */
package com.ixlalio.delivery_user.entity;

public class LoginPawEntity {

    private String msg;
    /**
     * Null when the JSON has no admin key.
     */
    private AdminBean admin;

    public String getMsg() {
        return msg;
    }

    public AdminBean getAdmin() {
        return admin;
    }

    public static class AdminBean {
        private int aid;
        private String atel;
        /**
         * LoginActivity derives statenum from whether this is empty.
         */
        private String apassword;
        private String aalias;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getAtel() {
            return atel;
        }

        public void setAtel(String atel) {
            this.atel = atel;
        }

        public String getApassword() {
            return apassword;
        }

        public void setApassword(String apassword) {
            this.apassword = apassword;
        }

        public void setAalias(String aalias) {
            this.aalias = aalias;
        }
    }
}
