package com.mobile.neng.apps.vo;

/**********************************************************************
 * <PRE>
 * 类    名   ：	UserDeatailInfoVO
 * 描    述	：	用户详细资料VO
 * </PRE>
 ***********************************************************************/

public class UserDeatailInfoVO {
	/**
	 * Plain holder with no validation; strings start null and the int counts and sex start at 0,
	 * so an unset field reads the same as a real zero.
	 */
	private String id;
	/**
	 * suid and id are separate fields; setting one never changes the other.
	 */
	private String suid;
	private String userName;
	private String email;
	/**
	 * An int here, while UserFoucusInfo and UserInfoVO keep sex as a String, so values do not
	 * carry over between them without conversion.
	 */
	private int sex;
	private String signature;
	private String nengVersion;
	private String deviceName;
	private String cityName;
	private String iconPath;
	private int messageCount;
	private int fansCount;
	private int attentionCount;
	private int favoritesCount;
	/**
	 * With the boolean getters isFriend and isFans and the setters setFriend and setFans,
	 * JavaBeans naming exposes these as properties friend and fans, not isFriend and isFans; tools
	 * that bind by property name see the shorter names.
	 */
	private boolean isFriend;
	private boolean isFans;
	private int appsCount;
	private int dcCount;
	private int shareCount;
	private String groupID;
	/**
	 * Held as a String with no parsing or format check.
	 */
	private String birthday;
	
	
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the appsCount
	 */
	public int getAppsCount() {
		return appsCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the attentionCount
	 */
	public int getAttentionCount() {
		return attentionCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the birthday
	 */
	public String getBirthday() {
		// Returns the string exactly as set; callers parse it themselves.
		return birthday;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the dcCount
	 */
	public int getDcCount() {
		return dcCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the fansCount
	 */
	public int getFansCount() {
		return fansCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the favoritesCount
	 */
	public int getFavoritesCount() {
		return favoritesCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the groupID
	 */
	public String getGroupID() {
		return groupID;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the messageCount
	 */
	public int getMessageCount() {
		return messageCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the nengVersion
	 */
	public String getNengVersion() {
		return nengVersion;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the shareCount
	 */
	public int getShareCount() {
		return shareCount;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the suid
	 */
	public String getSuid() {
		return suid;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the isFans
	 */
	public boolean isFans() {
		return isFans;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the isFriend
	 */
	public boolean isFriend() {
		return isFriend;
	}
	/**
	 * <PRE>
	 * 方法描述：  setter方法
	 * </PRE>
	 * 
	 * @param  appsCount the appsCount to set
	 */
	public void setAppsCount(int appsCount) {
		// Counts are stored as given; negative values are not rejected.
		this.appsCount = appsCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  attentionCount the attentionCount to set
	 */
	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  birthday the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  dcCount the dcCount to set
	 */
	public void setDcCount(int dcCount) {
		this.dcCount = dcCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  isFans the isFans to set
	 */
	public void setFans(boolean isFans) {
		// Named setFans, not setIsFans, to pair with isFans() as one JavaBeans boolean property.
		this.isFans = isFans;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  fansCount the fansCount to set
	 */
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  favoritesCount the favoritesCount to set
	 */
	public void setFavoritesCount(int favoritesCount) {
		this.favoritesCount = favoritesCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  isFriend the isFriend to set
	 */
	public void setFriend(boolean isFriend) {
		// Named setFriend to pair with isFriend() as one JavaBeans boolean property; renaming
		// either side breaks the pair.
		this.isFriend = isFriend;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  groupID the groupID to set
	 */
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  messageCount the messageCount to set
	 */
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  nengVersion the nengVersion to set
	 */
	public void setNengVersion(String nengVersion) {
		this.nengVersion = nengVersion;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  sex the sex to set
	 */
	public void setSex(int sex) {
		// Stored as given; no range is enforced.
		this.sex = sex;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  shareCount the shareCount to set
	 */
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  suid the suid to set
	 */
	public void setSuid(String suid) {
		this.suid = suid;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	
}
