/*
 * Immutable action value that carries a token, a uuid and a redirect URL, with value-based equals,
 * hashCode and toString.
 */
package ru.evtatia.sdk.auth.passport;

import unnamed.Objects2;
import unnamed.StringBuilders;
import unnamed.StringJoiners;

public final class HandleBindVkIdResponse extends PassportAction {
    public final String redirectUrl;
    public final String token;
    public final String uuid;

    /**
     * Parameters come token, uuid, redirectUrl. Token and uuid may be null, but redirectUrl must
     * be non-null because equals and hashCode call its methods directly.
     */
    public HandleBindVkIdResponse(String token, String uuid, String redirectUrl) {
        this.token = token;
        this.uuid = uuid;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof HandleBindVkIdResponse && Objects2.areEqual(token, ((HandleBindVkIdResponse) o).token) && Objects2.areEqual(uuid, ((HandleBindVkIdResponse) o).uuid) && redirectUrl.equals(((HandleBindVkIdResponse) o).redirectUrl);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is ((token hash × 31) + uuid hash) × 31 + redirectUrl hash, where a null token
        // or uuid counts as 0. For example, hashes 1, 2 and 3 give (31 + 2) × 31 + 3 = 1026.
        int i = 0;
        int tokenHash = (token == null ? 0 : token.hashCode()) * 31;
        String uuid = this.uuid;
        if (uuid != null) {
            i = uuid.hashCode();
        }
        return redirectUrl.hashCode() + ((tokenHash + i) * 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(StringJoiners.builderOf("HandleBindVkIdResponse(token=", token, ", uuid=", uuid,
                ", redirectUrl="), redirectUrl, ")");
    }
}
