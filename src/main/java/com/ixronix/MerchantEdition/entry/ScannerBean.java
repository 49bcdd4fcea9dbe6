/*
 * Holds descriptive data for one device (model, number, last maintenance date, manufacturer and
 * production date) as five Strings, each with a plain getter and setter, and toString prints all
 * five.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class ScannerBean implements Serializable{
    /** 设备型号 */
    private String facilityModel;
    /** 设备编号 */
    private String facilityNo;
    /** 最后维保日期 */
    private String maintenanceDate;
    /** 厂商 */
    private String manufacturer;
    /** 生产日期 */
    private String produceDate;

    public String getFacilityModel() {
        return facilityModel;
    }

    public String getFacilityNo() {
        return facilityNo;
    }

    /**
     * Dates stay as Strings with no parsing or format check, so comparing or sorting them depends
     * on the format the caller supplies.
     */
    public String getMaintenanceDate() {
        return maintenanceDate;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setFacilityModel(String facilityModel) {
        this.facilityModel = facilityModel;
    }

    public void setFacilityNo(String facilityNo) {
        this.facilityNo = facilityNo;
    }

    public void setMaintenanceDate(String maintenanceDate) {
        this.maintenanceDate = maintenanceDate;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example facilityNo='null'.
        return "ScannerBean{" +
                "facilityModel='" + facilityModel + '\'' +
                ", facilityNo='" + facilityNo + '\'' +
                ", maintenanceDate='" + maintenanceDate + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", produceDate='" + produceDate + '\'' +
                '}';
    }
}
