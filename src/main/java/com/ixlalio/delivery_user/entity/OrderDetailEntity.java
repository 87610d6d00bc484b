/*
 * Gson target for one parcel's tracking reply: two state strings, a location and the list of trace
 * steps, each with acceptStation, acceptTime and location. Values are matched to fields by name,
 * so a renamed field or JSON key parses without error and stays null.
 */
package com.ixlalio.delivery_user.entity;

import java.util.List;

public class OrderDetailEntity {

    private String state;
    private String stateEx;
    private String location;
    private List<TracesBean> traces;

    public String getState() {
        return state;
    }

    public String getStateEx() {
        return stateEx;
    }

    public String getLocation() {
        return location;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {
        private String acceptStation;
        private String acceptTime;
        private String location;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getLocation() {
            return location;
        }
    }
}
