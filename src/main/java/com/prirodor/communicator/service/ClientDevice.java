/*
 * Immutable, serializable copy of a sipclient ClientDevice that converts both ways field by field.
 * The no-argument constructor yields id 0 and empty strings.
 */
package com.prirodor.communicator.service;

import java.io.Serializable;

public class ClientDevice implements Serializable {

    private final int id;
    private final String uniqueId;
    private final String type;
    private final String clientInfo;
    private final String deviceName;
    private final String gruu;

    public ClientDevice() {
        id = 0;
        uniqueId = "";
        type = "";
        clientInfo = "";
        deviceName = "";
        gruu = "";
    }

    /**
     * Copies each of the six fields through the sipclient getters.
     */
    public ClientDevice(com.prirodor.communicator.sipclient.ClientDevice device) {
        this.id = device.getM_id();
        this.uniqueId = device.getM_uniqueId();
        this.deviceName = device.getM_deviceName();
        this.type = device.getM_type();
        this.clientInfo = device.getM_clientInfo();
        this.gruu = device.getM_gruu();
    }

    /**
     * Builds a new sipclient object on every call, so changes to it do not affect this copy.
     */
    public com.prirodor.communicator.sipclient.ClientDevice toSipClientType() {
        com.prirodor.communicator.sipclient.ClientDevice convertedSipDevice = new com.prirodor.communicator.sipclient.ClientDevice();
        convertedSipDevice.setM_id(this.id);
        convertedSipDevice.setM_uniqueId(this.uniqueId);
        convertedSipDevice.setM_deviceName(this.deviceName);
        convertedSipDevice.setM_type(this.type);
        convertedSipDevice.setM_clientInfo(this.clientInfo);
        convertedSipDevice.setM_gruu(this.gruu);
        return convertedSipDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String toString() {
        // Prints only id and device name; unique id, type, client info and gruu are left out.
        return "ClientDevice{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
