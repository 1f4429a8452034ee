/*
 * Holds one shipping way parsed from the service-list XML: its display name and its rate entries
 * per warehouse. WarehouseArrayObject is a non-static inner class, so each entry is created
 * through an outer instance. Its charges stay as raw strings and are turned into BigDecimal only
 * when the fee is computed.
 */
package com.lanlevio.buyup.ui.home.internationalassist.chargetest;

import java.util.List;

public class ShippingWayDTO {
    private String name;
    /**
     * One entry per warehouse element under the service, searched by shortcode when the fee is
     * computed.
     */
    private List<WarehouseArrayObject> warehouseArrayObject;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WarehouseArrayObject> getWarehouseArrayObject() {
        return warehouseArrayObject;
    }

    public void setWarehouseArrayObject(List<WarehouseArrayObject> warehouseArrayObject) {
        this.warehouseArrayObject = warehouseArrayObject;
    }


    public class WarehouseArrayObject {
        /**
         * Compared with the selected Warehouse's shortcode to pick the rate entry.
         */
        private String shortcode;
        /**
         * Charge for the first unit; AddGW_charge is multiplied by each further unit, and
         * Extracharge is added once.
         */
        private String FirstGW_charge;
        private String AddGW_charge;
        private String Extracharge;
        private String formula;

        public String getShortcode() {
            return shortcode;
        }

        public void setShortcode(String shortcode) {
            this.shortcode = shortcode;
        }

        public String getFirstGW_charge() {
            return FirstGW_charge;
        }

        public void setFirstGW_charge(String firstGW_charge) {
            FirstGW_charge = firstGW_charge;
        }

        public String getAddGW_charge() {
            return AddGW_charge;
        }

        public void setAddGW_charge(String addGW_charge) {
            AddGW_charge = addGW_charge;
        }

        public String getExtracharge() {
            return Extracharge;
        }

        public void setExtracharge(String extracharge) {
            Extracharge = extracharge;
        }

        public String getFormula() {
            return formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }


        @Override
        public String toString() {
            return "WarehouseArrayObject{" +
                    "shortcode='" + shortcode + '\'' +
                    ", FirstGW_charge='" + FirstGW_charge + '\'' +
                    ", AddGW_charge='" + AddGW_charge + '\'' +
                    ", Extracharge='" + Extracharge + '\'' +
                    ", formula='" + formula + '\'' +
                    '}';
        }
    }
}
