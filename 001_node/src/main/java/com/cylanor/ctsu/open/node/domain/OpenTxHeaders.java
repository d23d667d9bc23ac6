package com.cylanor.ctsu.open.node.domain;

import com.cylanor.ctsu.open.node.OpenTxHeader;
import com.cylanor.kjdk.app.DateTime;

/**
 * Open transaction headers.
 */
public class OpenTxHeaders extends OpenTxHeader {
    /**
     * Package-private, so code outside this package reaches it only through getId and setId.
     */
    long id;
    /**
     * Text form of the test flag. It stays empty until setSelf or setIsTestStr sets it.
     */
    public String isTestStr = "";
    /** User. */
    public String createdUser = "JAVA";
    /** created date timestamp. */
    public java.sql.Timestamp createdDate = DateTime.getTimestamp();

    public OpenTxHeaders() {
    }
    /**
     * As in the parent constructor path, createdUser and createdDate receive their initial values
     * after super returns.
     */
    public OpenTxHeaders( long id, String targetGroup, String txGUID,
            String txType, java.util.Date timeStamp, boolean isTest,
            String sourceComponent, String otherValues) {
        super( targetGroup, txGUID, txType, timeStamp, isTest,
                sourceComponent, otherValues );
        this.id = id;
    }
    /**
     * Unique id.
     * @return long
     */
    public long getId() {
        return id;
    }
    /**
     * Unique id.
     * @param id
     */
    public void setId(long id) {
        this.id = id;
    }
    /**
     * User.
     * @return String
     */
    public String getCreatedUser() {
        return createdUser;
    }
    /**
     * Created User
     * @param createdUser
     */
    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }
    /**
     * Created date timestamp.
     * @return Timestamp
     */
    public java.sql.Timestamp getCreatedDate() {
        return createdDate;
    }
    /**
     * Created date timestamp.
     * @param createdDate
     */
    public void setCreatedDate(java.sql.Timestamp createdDate) {
        this.createdDate = createdDate;
    }
    public String getIsTestStr() { return isTestStr; }
    public void setIsTestStr(String isTestStr) { this.isTestStr = isTestStr; }
    
    /**
     * Copies the header fields from dest; the test flag is always stored as "No".
     */
    public void setSelf(OpenTxHeader dest) {
        // Set before any read from dest, so it already holds "No" if a later copy throws. dest
        // must be non-null.
        setIsTestStr("No");
        setOtherValues(dest.getOtherValues());
        setSourceComponent(dest.getSourceComponent());
        setTargetGroup(dest.getTargetGroup());
        setTimeStamp(dest.getTimeStamp());
        setTxGUID(dest.getTxGUID());
        setTxType(dest.getTxType());
    }
}
