package com.mobile.neng.apps.vo;

import java.util.Date;

/**********************************************************************
 * <PRE>
 * 描    述	：	UserMsgContent
 * 备    注	：
 * </PRE>
 ***********************************************************************/
public class UserMsgContent {

	private Date createTime;
	private String content;
	private String fromUserId;
	/**
	 * id is the key for equals and hashCode; changing it while the object sits in a HashSet or
	 * HashMap leaves it filed under the old hash.
	 */
	private String id;
	private String iconPath;
	private String soleSign;
	private String toUserId;

	public UserMsgContent() {

	}


	/**
	 * Equality rests on id alone: other fields are ignored, two messages with null ids are equal,
	 * and a subclass instance never equals a base instance because the classes must match exactly.
	 */
	@Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof keeps equals symmetric when subclasses exist.
        if (getClass() != obj.getClass())
            return false;
        final UserMsgContent other = (UserMsgContent) obj;
        if (id == null)
        {
        	if(other.id !=null){
        		return false;
        	}
            
        }
        else if(!id.equals(other.id)){
        	return false;
        }
        return true;
    }


	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	
	
	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}


	/**
	 * @return the fromUserId
	 */
	public String getFromUserId() {
		return fromUserId;
	}


	/**
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the soleSign
	 */
	public String getSoleSign() {
		return soleSign;
	}


	/**
	 * @return the toUserId
	 */
	public String getToUserId() {
		return toUserId;
	}


	@Override
	public int hashCode() {
		// Hashes id only, matching equals; a null id hashes to 31, that is 31 * 1 + 0.
		final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }


	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}


	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param fromUserId the fromUserId to set
	 */
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	
	/**
	 * @param iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}


	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}


	/**
	 * @param soleSign the soleSign to set
	 */
	public void setSoleSign(String soleSign) {
		this.soleSign = soleSign;
	}

	/**
	 * @param toUserId the toUserId to set
	 */
	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}
}
