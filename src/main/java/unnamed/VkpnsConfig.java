/*
 * Holds the settings for starting the push SDK and gives them value semantics. equals, hashCode
 * and toString cover every stored field, plus fixed entries that are not stored. These are the
 * ht3.w value for both additional provider lists, a null clientIdCallback and
 * testModeEnabled=false. Configs are equal only if they share the same logger instance.
 */
package unnamed;

import android.app.Application;

import java.util.List;

public final class VkpnsConfig {

    public final Application application;

    public final String projectId;

    public final AppCore.PolicyParser hostInfoProvider;

    public final AppCore.PolicyParser topicHostInfoProvider;

    public final com.vk.push.common.a defaultConfig;

    public final String sdkType;

    public final List providers;

    public final PushLogger logger;

    /**
     * The parameter order differs from the field order: the logger comes third and sdkType comes
     * last.
     */
    public VkpnsConfig(Application application, String str, PushLogger pushLogger, AppCore.PolicyParser policyParser, AppCore.PolicyParser policyParser2, com.vk.push.common.a aVar, List list, String str2) {
        this.sdkType = str2;
        this.application = application;
        this.projectId = str;
        this.logger = pushLogger;
        this.hostInfoProvider = policyParser;
        this.topicHostInfoProvider = policyParser2;
        this.defaultConfig = aVar;
        this.providers = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkpnsConfig)) {
            return false;
        }
        VkpnsConfig vkpnsConfig = (VkpnsConfig) obj;
        ht3 emptyList = ht3.w;
        // Comparing ht3.w with itself always holds, so those two terms never make configs differ.
        // Host providers and sdkType go through Objects2.areEqual, and the remaining fields go
        // through equals, except the logger, which uses ==.
        return this.application.equals(vkpnsConfig.application) && this.projectId.equals(vkpnsConfig.projectId) && this.logger == vkpnsConfig.logger && emptyList.equals(emptyList) && emptyList.equals(emptyList) && Objects2.areEqual(this.hostInfoProvider, vkpnsConfig.hostInfoProvider) && Objects2.areEqual(this.topicHostInfoProvider, vkpnsConfig.topicHostInfoProvider) && this.defaultConfig.equals(vkpnsConfig.defaultConfig) && this.providers.equals(vkpnsConfig.providers) && Objects2.areEqual(this.sdkType, vkpnsConfig.sdkType);
    }

    @Override
    public final int hashCode() {
        int a = ChecksumLogFormatter.combineString(this.application.hashCode() * 31, 961, this.projectId);
        // Each step multiplies by 31. The two "+ 1" terms stand at the positions where equals
        // compares ht3.w, and a null host provider contributes 0.
        int i = (((this.logger.hashCode() + a) * 31 + 1) * 31 + 1) * 31;
        AppCore.PolicyParser policyParser = this.hostInfoProvider;
        int hashCode = (i + (policyParser == null ? 0 : policyParser.hashCode())) * 31;
        AppCore.PolicyParser policyParser2 = this.topicHostInfoProvider;
        int i2 = (hashCode + (policyParser2 != null ? policyParser2.hashCode() : 0)) * 31;
        return this.sdkType.hashCode() + ChecksumLogFormatter.combineList((this.defaultConfig.hashCode() + i2) * 31, 961, this.providers);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("VkpnsConfig(application=");
        sb2.append(this.application);
        sb2.append(", projectId=");
        sb2.append(this.projectId);
        sb2.append(", clientIdCallback=null, logger=");
        sb2.append(this.logger);
        sb2.append(", additionalAuthProviders=");
        ht3 emptyList = ht3.w;
        sb2.append(emptyList);
        sb2.append(", additionalPushProviders=");
        sb2.append(emptyList);
        sb2.append(", hostInfoProvider=");
        sb2.append(this.hostInfoProvider);
        sb2.append(", topicHostInfoProvider=");
        sb2.append(this.topicHostInfoProvider);
        sb2.append(", default=");
        sb2.append(this.defaultConfig);
        sb2.append(", providers=");
        sb2.append(this.providers);
        sb2.append(", testModeEnabled=false, sdkType=");
        return StaticHelpers.appendStringChar(sb2, this.sdkType, ')');
    }
}
