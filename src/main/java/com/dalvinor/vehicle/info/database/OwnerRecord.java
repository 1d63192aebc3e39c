/*
 * Holds one saved vehicle's details so they can go through the database and be passed between
 * screens inside a Parcel. The twelve text fields and the id are written to and read from a Parcel
 * in one fixed order. The screen-side getters such as getVehicleNumber, getMakerModel and
 * getRecordKey return the same fields as the column getters, so the two sets always agree. The
 * registration number serves as the record key.
 */
package com.dalvinor.vehicle.info.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved vehicle, a row of Vehicle_table. The screen getters read the same fields as the
 * column getters, and the registration number is the record key.
 */
public class OwnerRecord implements Parcelable {
    /**
     * Stays 0 until setId is called. HistoryTest expects a record inserted with id 0 to get a
     * fresh id from the table.
     */
    private int id;
    private String regNo;
    private String chassisNo;
    private String engineNo;
    private String fitUpto;
    private String fuelType;
    private String insuranceUpto;
    private String makerName;
    private String ownerName;
    private String regDate;
    private String rtoName;
    private String vehicleClass;
    private String fuelNorms;

    public OwnerRecord() {
    }

    /**
     * The parameters are not in field order: the registration number comes first, then owner,
     * registration date, chassis, fitness date, engine, norms, fuel type, maker, RTO name, class,
     * insurance. Callers must pass them in exactly this order, because mixing up two Strings still
     * compiles. The id is left at 0.
     */
    public OwnerRecord(String regNo, String ownerName, String regDate, String chassisNo, String fitUpto,
                       String engineNo, String fuelNorms, String fuelType, String makerName, String rtoName,
                       String vehicleClass, String insuranceUpto) {
        this.regNo = regNo;
        this.ownerName = ownerName;
        this.regDate = regDate;
        this.chassisNo = chassisNo;
        this.fitUpto = fitUpto;
        this.engineNo = engineNo;
        this.fuelNorms = fuelNorms;
        this.fuelType = fuelType;
        this.makerName = makerName;
        this.rtoName = rtoName;
        this.vehicleClass = vehicleClass;
        this.insuranceUpto = insuranceUpto;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id first, then the twelve
     * Strings. Adding, removing or reordering a field on one side alone shifts every later value.
     */
    protected OwnerRecord(Parcel in) {
        id = in.readInt();
        regNo = in.readString();
        chassisNo = in.readString();
        engineNo = in.readString();
        fitUpto = in.readString();
        fuelType = in.readString();
        insuranceUpto = in.readString();
        makerName = in.readString();
        ownerName = in.readString();
        regDate = in.readString();
        rtoName = in.readString();
        vehicleClass = in.readString();
        fuelNorms = in.readString();
    }

    /**
     * Used by Parcel and Bundle, for example with getParcelableArrayList("reg"), to rebuild
     * records and arrays of records.
     */
    public static final Creator<OwnerRecord> CREATOR = new Creator<OwnerRecord>() {
        @Override
        public OwnerRecord createFromParcel(Parcel in) {
            return new OwnerRecord(in);
        }

        @Override
        public OwnerRecord[] newArray(int size) {
            return new OwnerRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset fields survive the trip as null.
        dest.writeInt(id);
        dest.writeString(regNo);
        dest.writeString(chassisNo);
        dest.writeString(engineNo);
        dest.writeString(fitUpto);
        dest.writeString(fuelType);
        dest.writeString(insuranceUpto);
        dest.writeString(makerName);
        dest.writeString(ownerName);
        dest.writeString(regDate);
        dest.writeString(rtoName);
        dest.writeString(vehicleClass);
        dest.writeString(fuelNorms);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFitUpto() {
        return fitUpto;
    }

    public void setFitUpto(String fitUpto) {
        this.fitUpto = fitUpto;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public void setInsuranceUpto(String insuranceUpto) {
        this.insuranceUpto = insuranceUpto;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRtoName() {
        return rtoName;
    }

    public void setRtoName(String rtoName) {
        this.rtoName = rtoName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getFuelNorms() {
        return fuelNorms;
    }

    public void setFuelNorms(String fuelNorms) {
        this.fuelNorms = fuelNorms;
    }

    /**
     * The following getters give the screens their own names for the columns and return the same
     * fields as the column getters above.
     */
    public String getVehicleNumber() {
        return regNo;
    }

    public String getVehicleType() {
        return vehicleClass;
    }

    public String getRegistrationDate() {
        return regDate;
    }

    public String getChassisNumber() {
        return chassisNo;
    }

    public String getEngineNumber() {
        return engineNo;
    }

    public String getMakerModel() {
        return makerName;
    }

    public String getFitnessUpto() {
        return fitUpto;
    }

    public String getRegistrationAuthority() {
        return rtoName;
    }

    /**
     * Records are matched by registration number. HistoryTest saves the same number twice and
     * expects one row.
     */
    public String getRecordKey() {
        return regNo;
    }
}
