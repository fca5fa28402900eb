/*
 * Value object for a push notification's eight display and click fields. equals and hashCode both
 * cover exactly these eight fields, and toString lists them.
 */
package unnamed;

import android.net.Uri;

public final class PushNotification {
    public final String title;
    public final String body;
    public final String channelId;
    public final Uri imageUrl;
    public final String color;
    public final String icon;
    public final String clickAction;
    public final com.vk.push.common.messaging.a clickActionType;

    public PushNotification(String str, String str2, String str3, Uri uri, String str4, String str5, String str6, com.vk.push.common.messaging.a clickType) {
        this.title = str;
        this.body = str2;
        this.channelId = str3;
        this.imageUrl = uri;
        this.color = str4;
        this.icon = str5;
        this.clickAction = str6;
        this.clickActionType = clickType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotification)) {
            return false;
        }
        PushNotification pushNotification = (PushNotification) obj;
        // The seven string and Uri fields go through Objects2.L; clickActionType is compared with
        // ==, so it must be the same instance.
        return Objects2.L(this.title, pushNotification.title) && Objects2.L(this.body, pushNotification.body) && Objects2.L(this.channelId, pushNotification.channelId) && Objects2.L(this.imageUrl, pushNotification.imageUrl) && Objects2.L(this.color, pushNotification.color) && Objects2.L(this.icon, pushNotification.icon) && Objects2.L(this.clickAction, pushNotification.clickAction) && this.clickActionType == pushNotification.clickActionType;
    }

    @Override
    public final int hashCode() {
        String str0 = this.title;
        int hashCode = (str0 == null ? 0 : str0.hashCode()) * 31;
        String str = this.body;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.channelId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Uri uri = this.imageUrl;
        int hashCode4 = (hashCode3 + (uri == null ? 0 : uri.hashCode())) * 31;
        String str3 = this.color;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.icon;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.clickAction;
        int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
        com.vk.push.common.messaging.a clickType = this.clickActionType;
        return hashCode7 + (clickType != null ? clickType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels the output "Notification(" rather than with the class name.
        return "Notification(title=" + this.title + ", body=" + this.body + ", channelId=" + this.channelId + ", imageUrl=" + this.imageUrl + ", color=" + this.color + ", icon=" + this.icon + ", clickAction=" + this.clickAction + ", clickActionType=" + this.clickActionType + ')';
    }
}
