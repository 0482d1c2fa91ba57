/*
 * A mutable bean describing one user and the device and app they run on: Google and Facebook
 * identifiers, contact details, avatar URLs, OS and screen data, app identifiers and the ISBUY
 * flag. Every field is private, with a getter and setter that read or assign it directly, without
 * validation or conversion. The no-argument constructor leaves all strings null, the int fields 0
 * and ISBUY false, so callers fill the object through the setters.
 */
package com.study.english.pronunciation.p;

public class UserInfo {

    private String ScreenSize;
    private String FacebookMail;
    /**
     * OSDevice, ExternalType and Gender are plain ints with no constants or range checks here, so
     * their setters accept any int value.
     */
    private int OSDevice;
    private String OSName;
    private String Country;
    private String Manufacture;
    private String GoogleMail;
    private String PictureProfile;
    private String Package;
    private String AppName;
    private String FacebookID;
    private String UserID;
    private String Provider;
    private String AvatarGoogleURL;
    private String GooglePhone;
    private String FullName;
    private String Screen;
    private String ModifiedDate;
    private String GoogleID;
    private String Key;
    private int ExternalType;
    private String AppID;
    private String Mobile;
    private String FacebookPhone;
    private String OSVersion;
    private String ExternalAccessToken;
    private int Gender;
    /**
     * IsSync is an int here, not a boolean as in Transaction, so callers compare it against
     * numbers rather than true or false.
     */
    private int IsSync;
    private String AvatarFaceURL;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean ISBUY;
    private String UserName;

    /**
     * Reader for ISBUY, named without a get or is prefix; the matching writer is setISBUY.
     */
    public boolean ISBUY() {
        return ISBUY;
    }

    public String getAppID() {
        return AppID;
    }

    public String getAppName() {
        return AppName;
    }

    public String getAvatarFaceURL() {
        return AvatarFaceURL;
    }

    public String getAvatarGoogleURL() {
        return AvatarGoogleURL;
    }

    public String getCountry() {
        return Country;
    }

    public String getExternalAccessToken() {
        return ExternalAccessToken;
    }

    public int getExternalType() {
        return ExternalType;
    }

    public String getFacebookID() {
        return FacebookID;
    }

    public String getFacebookMail() {
        return FacebookMail;
    }

    public String getFacebookPhone() {
        return FacebookPhone;
    }

    public String getFullName() {
        return FullName;
    }

    /**
     * Returns Gender as the raw int, without mapping it to a name.
     */
    public int getGender() {
        return Gender;
    }

    public String getGoogleID() {
        return GoogleID;
    }

    public String getGoogleMail() {
        return GoogleMail;
    }

    public String getGooglePhone() {
        return GooglePhone;
    }

    /**
     * Returns the int IsSync value, which stays 0 until setIsSync is called.
     */
    public int getIsSync() {
        return IsSync;
    }

    public String getKey() {
        return Key;
    }

    public String getManufacture() {
        return Manufacture;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public int getOSDevice() {
        return OSDevice;
    }

    public String getOSName() {
        return OSName;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getPackage() {
        return Package;
    }

    public String getPictureProfile() {
        return PictureProfile;
    }

    public String getProvider() {
        return Provider;
    }

    public String getScreen() {
        return Screen;
    }

    public String getScreenSize() {
        return ScreenSize;
    }

    /**
     * UserID is a String here, matching the String UserID kept by Transaction.
     */
    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setAvatarFaceURL(String avatarFaceURL) {
        AvatarFaceURL = avatarFaceURL;
    }

    public void setAvatarGoogleURL(String avatarGoogleURL) {
        AvatarGoogleURL = avatarGoogleURL;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setExternalAccessToken(String externalAccessToken) {
        ExternalAccessToken = externalAccessToken;
    }

    public void setExternalType(int externalType) {
        ExternalType = externalType;
    }

    public void setFacebookID(String facebookID) {
        FacebookID = facebookID;
    }

    public void setFacebookMail(String facebookMail) {
        FacebookMail = facebookMail;
    }

    public void setFacebookPhone(String facebookPhone) {
        FacebookPhone = facebookPhone;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }



    public void setGender(int gender) {
        Gender = gender;
    }

    public void setGoogleID(String googleID) {
        GoogleID = googleID;
    }

    public void setGoogleMail(String googleMail) {
        GoogleMail = googleMail;
    }

    public void setGooglePhone(String googlePhone) {
        GooglePhone = googlePhone;
    }

    public void setISBUY(boolean isBUY) {
        ISBUY = isBUY;
    }

    /**
     * Takes an int, whereas Transaction.setIsSync takes a boolean.
     */
    public void setIsSync(int isSync) {
        IsSync = isSync;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setManufacture(String manufacture) {
        Manufacture = manufacture;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setOSDevice(int oSDevice) {
        OSDevice = oSDevice;
    }

    public void setOSName(String oSName) {
        OSName = oSName;
    }

    public void setOSVersion(String oSVersion) {
        OSVersion = oSVersion;
    }

    /**
     * The parameter is named package1 because package is a reserved word in Java; it writes the
     * Package field.
     */
    public void setPackage(String package1) {
        Package = package1;
    }

    public void setPictureProfile(String pictureProfile) {
        PictureProfile = pictureProfile;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setScreen(String screen) {
        Screen = screen;
    }

    public void setScreenSize(String screenSize) {
        ScreenSize = screenSize;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public UserInfo() {
        super();
    }



}
