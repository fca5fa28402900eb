/*
 * Models a pivot cache definition part in a package.
 */
package unnamed;

import java.util.Date;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;

public final class PivotCache extends Part {
    public CTPivotCacheDefinition definition;

    /**
     * A fresh definition gets 3 as its created, minimum refreshable and refreshed version, a
     * refresher name, the current time as its refresh date, and refresh on load enabled.
     */
    public PivotCache() {
        CTPivotCacheDefinition newInstance = CTPivotCacheDefinition.Factory.newInstance();
        this.definition = newInstance;
        newInstance.setCreatedVersion((short) 3);
        this.definition.setMinRefreshableVersion((short) 3);
        this.definition.setRefreshedVersion((short) 3);
        this.definition.setRefreshedBy("Apache POI");
        this.definition.setRefreshedDate(new Date().getTime());
        this.definition.setRefreshOnLoad(true);
    }

    /**
     * This constructor passes the existing part and package entry to the base class and does not
     * set the definition.
     */
    public PivotCache(Part part, PackageEntry packageEntry) {
        super(part, packageEntry);
    }
}
