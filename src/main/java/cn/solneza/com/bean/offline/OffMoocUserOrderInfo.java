/*
 * Holds one person's order details (contact fields, several int fields, invoice texts and company
 * billing fields) and carries them between Android components as a Parcelable. writeToParcel
 * writes all nineteen fields in one fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the entry point the platform calls to rebuild instances from a
 * parcel. Getters and setters only store and return values, with no checks or conversions.
 */
package cn.solneza.com.bean.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class OffMoocUserOrderInfo implements Parcelable {

    private String userName;
    /**
     * An int whose coding is not set in this class; an unset object holds 0, and a parcel round
     * trip carries 0 back unchanged.
     */
    private int sexy;
    private String adress;
    private String job;
    private String phone;
    private String email;
    private int abordInfo;
    private int invoiceHeader;
    private int invoices;
    private String invoiceHeaderContent;
    private int invoiceDetail;
    private String invoiceDetailContent;
    private String invoiceInfo;
    private String userCode;

    public int getInvoices() {
        return invoices;
    }

    public void setInvoices(int invoices) {
        this.invoices = invoices;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAdress() {
        return companyAdress;
    }

    public void setCompanyAdress(String companyAdress) {
        this.companyAdress = companyAdress;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyBank() {
        return companyBank;
    }

    public void setCompanyBank(String companyBank) {
        this.companyBank = companyBank;
    }

    public String getCompanyBankCode() {
        return companyBankCode;
    }

    public void setCompanyBankCode(String companyBankCode) {
        this.companyBankCode = companyBankCode;
    }

    /**
     * The five company fields are declared after their accessors but still take part in
     * parcelling: they are written after userCode and read back in that same position.
     */
    private String companyName;
    private String companyAdress;
    private String companyPhone;
    private String companyBank;
    private String companyBankCode;
    public String getInvoiceDetailContent() {
        return invoiceDetailContent;
    }

    public void setInvoiceDetailContent(String invoiceDetailContent) {
        this.invoiceDetailContent = invoiceDetailContent;
    }

    public String getInvoiceHeaderContent() {
        return invoiceHeaderContent;
    }

    public void setInvoiceHeaderContent(String invoiceHeaderContent) {
        this.invoiceHeaderContent = invoiceHeaderContent;
    }

    public int getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(int invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public int getInvoiceDetail() {
        return invoiceDetail;
    }

    public void setInvoiceDetail(int invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSexy() {
        return sexy;
    }

    public void setSexy(int sexy) {
        this.sexy = sexy;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAbordInfo() {
        return abordInfo;
    }

    public void setAbordInfo(int abordInfo) {
        this.abordInfo = abordInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special marshalling flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeInt(this.sexy);
        dest.writeString(this.adress);
        dest.writeString(this.job);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeInt(this.abordInfo);
        dest.writeInt(this.invoiceHeader);
        dest.writeInt(this.invoices);
        dest.writeString(this.invoiceHeaderContent);
        dest.writeInt(this.invoiceDetail);
        dest.writeString(this.invoiceDetailContent);
        dest.writeString(this.invoiceInfo);
        dest.writeString(this.userCode);
        dest.writeString(this.companyName);
        dest.writeString(this.companyAdress);
        dest.writeString(this.companyPhone);
        dest.writeString(this.companyBank);
        dest.writeString(this.companyBankCode);
    }

    /**
     * Leaves every String null and every int 0, so callers fill the object through the setters.
     */
    public OffMoocUserOrderInfo() {
    }

    /**
     * Reads fields strictly in writeToParcel's order. A parcel written in any other order would
     * put values into the wrong fields.
     */
    protected OffMoocUserOrderInfo(Parcel in) {
        this.userName = in.readString();
        this.sexy = in.readInt();
        this.adress = in.readString();
        this.job = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.abordInfo = in.readInt();
        this.invoiceHeader = in.readInt();
        this.invoices = in.readInt();
        this.invoiceHeaderContent = in.readString();
        this.invoiceDetail = in.readInt();
        this.invoiceDetailContent = in.readString();
        this.invoiceInfo = in.readString();
        this.userCode = in.readString();
        this.companyName = in.readString();
        this.companyAdress = in.readString();
        this.companyPhone = in.readString();
        this.companyBank = in.readString();
        this.companyBankCode = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR to meet the Parcelable contract. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an array of the
     * given size whose slots are all null.
     */
    public static final Creator<OffMoocUserOrderInfo> CREATOR = new Creator<OffMoocUserOrderInfo>() {
        @Override
        public OffMoocUserOrderInfo createFromParcel(Parcel source) {
            return new OffMoocUserOrderInfo(source);
        }

        @Override
        public OffMoocUserOrderInfo[] newArray(int size) {
            return new OffMoocUserOrderInfo[size];
        }
    };
}
