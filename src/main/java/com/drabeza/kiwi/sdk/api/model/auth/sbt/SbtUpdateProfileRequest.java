/*
 * Gathers the values sent to update a user's profile: name, gender, phone area code and number,
 * cpf, address and birth date. Its only constructor takes all seven values, so no instance exists
 * without them. Setters can then change single fields. No field is checked, so any of them may be
 * null. It has no with-methods.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtAddressInfo;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtBirthDate;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtGender;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class SbtUpdateProfileRequest {

    /**
     * No default; each field holds exactly what the constructor or its setter last received.
     */
    private String name;
    private SbtGender gender;
    /**
     * Area code and number are stored as two separate strings and never joined here, so each must
     * be set on its own.
     */
    private String phoneAreaCode;
    private String phoneNumber;
    /**
     * Kept as a String, so leading zeros or formatting characters pass through unchanged.
     */
    private String cpf;
    private SbtAddressInfo addressInfo;
    private SbtBirthDate birthDate;

    /**
     * phoneAreaCode, phoneNumber and cpf are three Strings in a row, so swapping any two of them
     * still compiles and stores the values in the wrong fields.
     */
    public SbtUpdateProfileRequest(String name, SbtGender gender, String phoneAreaCode, String phoneNumber, String cpf, SbtAddressInfo addressInfo, SbtBirthDate birthDate) {
        this.name = name;
        this.gender = gender;
        this.phoneAreaCode = phoneAreaCode;
        this.phoneNumber = phoneNumber;
        this.cpf = cpf;
        this.addressInfo = addressInfo;
        this.birthDate = birthDate;
    }

    public SbtAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public SbtBirthDate getBirthDate() {
        return birthDate;
    }

    public String getCpf() {
        return cpf;
    }

    public SbtGender getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAddressInfo(SbtAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setBirthDate(SbtBirthDate birthDate) {
        this.birthDate = birthDate;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setGender(SbtGender gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with the strings quoted and the nested objects
        // rendered through their own toString.
        return "SbtUpdateProfileRequest{" +
                "name='" + name + '\'' +
                ", gender=" + gender +
                ", phoneAreaCode='" + phoneAreaCode + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", cpf='" + cpf + '\'' +
                ", addressInfo=" + addressInfo +
                ", birthDate=" + birthDate +
                '}';
    }
}
