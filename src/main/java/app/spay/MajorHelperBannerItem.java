/*
 * Immutable banner entry with a header, text, deeplink, icon URL and an optional type. It exposes
 * deeplink and type through BannerItem and gives value equality, hashing and a readable toString
 * over all five fields.
 */
package app.spay;

import unnamed.BuilderFinisher;
import unnamed.ChecksumLogFormatter;
import unnamed.MessageFormatter;
import unnamed.Objects2;
import unnamed.StringBuilders;

public final class MajorHelperBannerItem implements BannerItem {

    public final String header;

    public final String text;

    public final String deeplink;

    public final String iconUrl;

    public final String type;

    public MajorHelperBannerItem(String header, String text, String deeplink, String iconUrl, String type) {
        this.header = header;
        this.text = text;
        this.deeplink = deeplink;
        this.iconUrl = iconUrl;
        this.type = type;
    }

    @Override
    public final String getDeeplink() {
        return this.deeplink;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof MajorHelperBannerItem) {
                MajorHelperBannerItem item = (MajorHelperBannerItem) object;
                // The first four fields are compared with String.equals called on this side, so
                // they must be non-null here; only type goes through Objects2.areEqual, so only
                // type may be null.
                if (this.header.equals(item.header) && this.text.equals(item.text) && this.deeplink.equals(item.deeplink) && this.iconUrl.equals(item.iconUrl)) {
                    if (!Objects2.areEqual(this.type, item.type)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // header, text, deeplink and iconUrl are folded through mix with factor 31, then type's
        // hash is added. A null type contributes 0.
        return (this.type == null ? 0 : this.type.hashCode()) + ChecksumLogFormatter.mix(ChecksumLogFormatter.mix(ChecksumLogFormatter.mix(this.header.hashCode() * 31, 31, this.text), 31, this.deeplink), 31, this.iconUrl);
    }

    @Override
    public final String toString() {
        // The string is built in three steps that must stay in this order: start writes header and
        // text, appendAll adds deeplink and iconUrl, and finish appends type and the closing
        // parenthesis, giving for example "MajorHelperBannerItem(header=H, text=T, deeplink=D,
        // iconUrl=I, type=null)".
        StringBuilder builder = StringBuilders.start("MajorHelperBannerItem(header=", this.header, ", text=", this.text, ", deeplink=");

        MessageFormatter.appendAll(builder, this.deeplink, ", iconUrl=", this.iconUrl, ", type=");

        return BuilderFinisher.finish(builder, this.type, ")");
    }
}
