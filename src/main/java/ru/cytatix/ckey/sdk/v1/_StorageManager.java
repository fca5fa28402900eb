/*
 * Persists the SDK's user records, key-pair descriptors and protection items in one private
 * SharedPreferences file, with each kind stored as a JSON array string under its own key. The
 * constructor loads protection items and key pairs once into in-memory lists, and every later
 * change to those lists is written back by saveProtectionItems or saveKeyInfoList. User records
 * are not cached: each user operation reads them again through listRecords, edits that fresh list
 * and writes the whole list back through saveUsers. listRecords also migrates records whose
 * protection version is below 1, re-encrypting their stored secrets with the user's IV and
 * changing container PINs before saving.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * Handles user storage.
 */
final class _StorageManager {
    /**
     * Name of the private SharedPreferences file that holds every value this class reads or
     * writes.
     */
    static final String PREFS_NAME = "ru.cytatix.ckey.sdk.v1";
    /**
     * Key of the JSON array of User records, read by listRecords and written by saveUsers.
     */
    static final String PREF_KEYS_LIST = "KeysList";
    /**
     * Key of the JSON array of KeyInfo objects that backs keyInfoList.
     */
    static final String PREF_KEY_PAIRS = "KeyPairs";
    /**
     * Key of the JSON array of protection items that backs protectionItems.
     */
    static final String PREF_KEY_PROTECTION = "KeyProtection";
    /**
     * Boolean flag read by isInitRng and written by setInitRng; deleteAllRecords leaves it in
     * place.
     */
    static final String PREF_INIT_RNG = "InitRng";
    /**
     * Absent on a fresh install, so it reads as true until the constructor stores false after the
     * first run.
     */
    static final String PREF_FIRST_LAUNCH = "FirstLaunch";
    /**
     * Upper bound on stored user records, checked only when storeRecord adds a new user; key pairs
     * and protection items have no such limit here.
     */
    static final int KEYS_MAX_COUNT = 256;

    /**
     * Opened once in the constructor and shared by all reads and commits in this class.
     */
    private final SharedPreferences sharedPreferences;
    /**
     * In-memory copy of the stored protection items; every method that changes it saves the whole
     * list afterwards.
     */
    private final List<_ProtectionItem> protectionItems;
    /**
     * In-memory copy of the stored key pairs, returned as the live list by listKeysInfo.
     */
    private final List<KeyInfo> keyInfoList;

    private final static String TAG = "StorageManager";

    /**
     * Work done here runs before any other method of the class, so the first-launch check and both
     * imports happen once per instance.
     */
    public _StorageManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        {
            // The default true makes a missing flag count as a first launch.
            boolean firstLaunch = sharedPreferences.getBoolean(PREF_FIRST_LAUNCH, true);
            _LogSystem.i(TAG, "CKey launched first time: " + firstLaunch);
            if (firstLaunch) {
                // Runs only on the first launch; the flag is committed after this call, so a crash
                // inside it leaves the flag unset and the check runs again next time.
                _CryptoStoreManager.checkInvalidKey();
                // commit writes synchronously and returns whether the write succeeded, which is
                // what gets logged.
                boolean stored = sharedPreferences.edit().putBoolean(PREF_FIRST_LAUNCH, false).commit();
                _LogSystem.i(TAG, "Remembered first launch: " + stored);
            }
        }

        // Filled before the key pairs so findProtectionItem can serve lookups as soon as the
        // constructor returns.
        protectionItems = new ArrayList<>();
        {
            // A missing key means no items were ever saved, or deleteAllRecords removed them; the
            // list then stays empty.
            String value = sharedPreferences.getString(PREF_KEY_PROTECTION, null);
            if (value == null) {
                _LogSystem.i(TAG, "There are no protection items created yet");
            } else {
                try {
                    // If the stored string is not a valid JSON array, the outer catch logs it and
                    // the list stays empty.
                    JSONArray jsonArray = new JSONArray(value);
                    int length = jsonArray.length();

                    _LogSystem.i(TAG, length + " protection items will be imported");
                    for (int i = 0; i < length; ++i) {
                        // Each element is imported on its own, so one bad entry is logged and
                        // skipped while the rest still load; a null result from importFromJSON is
                        // skipped without logging.
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            _ProtectionItem item = _ProtectionItem.importFromJSON(jsonObject);
                            if (item != null) {
                                protectionItems.add(item);
                            }
                        } catch (Exception e) {
                            _LogSystem.e(TAG, "Failed to import protection item", e);
                        }
                    }
                    // Logs false when any element was skipped, for example 3 stored items with one
                    // failing gives 2 == 3.
                    _LogSystem.i(TAG, "Imported all protection items: " + (protectionItems.size() == length));
                } catch (Exception e) {
                    _LogSystem.e(TAG, "Got exception while importing protection items, SDK may misbehave", e);
                }

            }
        }

        keyInfoList = new ArrayList<>();
        {
            // Same loading scheme as for protection items, but each element is read with
            // KeyInfo.fromJson.
            String value = sharedPreferences.getString(PREF_KEY_PAIRS, null);
            if (value == null) {
                _LogSystem.i(TAG, "There are no key pairs created yet");
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    int length = jsonArray.length();

                    _LogSystem.i(TAG, length + " key pairs will be imported");
                    for (int i = 0; i < length; ++i) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            KeyInfo item = KeyInfo.fromJson(jsonObject);
                            if (item != null) {
                                keyInfoList.add(item);
                            }
                        } catch (Exception e) {
                            _LogSystem.e(TAG, "Failed to import key pair", e);
                        }
                    }
                    _LogSystem.i(TAG, "Imported all key pairs: " + (keyInfoList.size() == length));
                } catch (Exception e) {
                    _LogSystem.e(TAG, "Got exception while importing key pairs, SDK may misbehave", e);
                }
            }
        }
    }

    /**
     * Adds a pair to saved keys.
     */
    public boolean addKeyInfo(KeyInfo keyInfo) {
        // contains relies on KeyInfo.equals, so an equal entry already in the list is kept and the
        // new one is dropped.
        if (!keyInfoList.contains(keyInfo)) {
            keyInfoList.add(keyInfo);
        }

        // The list is saved even when nothing was added, so the result reports the write, not
        // whether the entry was new.
        return saveKeyInfoList();
    }

    /**
     * Replaces old protection item.
     */
    public boolean addProtectionItem(_ProtectionItem i) {
        // Only the first item whose name matches is removed, then the loop stops; getName() of the
        // argument must not be null.
        Iterator<_ProtectionItem> protectionItemIterator = protectionItems.iterator();
        while (protectionItemIterator.hasNext()) {
            _ProtectionItem protectionItem = protectionItemIterator.next();
            if (i.getName().equals(protectionItem.getName())) {
                _LogSystem.i(TAG, "Replacing protection item for " + i.getName());
                protectionItemIterator.remove();
                break;
            }
        }

        // The new item is always appended, so a replaced item moves to the end of the list.
        protectionItems.add(i);
        return saveProtectionItems();
    }

    /**
     * Changes a key name for protection item.
     */
    public boolean changeKeyNameForProtectionItem(String currentName, String newName) {
        _LogSystem.i(TAG, "Changing key name from " + currentName + " to " + newName + " for protection item");
        // Null or empty names are rejected before the search, and the method then returns false
        // without saving.
        if (currentName == null || newName == null || currentName.isEmpty() || newName.isEmpty())
            return false;

        // Only the first item with currentName is renamed and saved; if none matches the method
        // returns false and nothing is written.
        for (_ProtectionItem item : protectionItems) {
            if (currentName.equals(item.getName())) {
                item.changeName(newName);
                return saveProtectionItems();
            }
        }

        return false;
    }

    /**
     * Deletes all saved users.
     */
    public boolean deleteAllRecords() {
        // Putting a null string makes SharedPreferences remove the key, so user records, key pairs
        // and protection items are cleared in one commit while the RNG and first-launch flags
        // stay.
        boolean result = sharedPreferences.edit()
                .putString(PREF_KEYS_LIST, null)
                .putString(PREF_KEY_PAIRS, null)
                .putString(PREF_KEY_PROTECTION, null)
                .commit();
        // The caches are cleared only after the commit succeeds, so a failed write leaves memory
        // and storage matching.
        if (result) {
            keyInfoList.clear();
            protectionItems.clear();
        }
        return result;
    }

    /**
     * Delete a user with the specified storage ID.
     *
     * @param storageID storage ID to separate a user. If null, nothing will be deleted.
     * @return true if user was deleted, false otherwise.
     */
    public boolean deleteRecord(String storageID) {
        _LogSystem.i(TAG, "Trying to delete record with storage ID " + storageID);
        // A null ID is refused early because the loop below calls storageID.equals.
        if (storageID == null) {
            _LogSystem.w(TAG, "Storage ID is null, nothing to delete");
            return false;
        }

        // Works on a freshly read copy of the records, which may also migrate older records and
        // save them before the delete.
        List<User> users = listRecords();
        Iterator<User> userIterator = users.iterator();
        User u;
        while (userIterator.hasNext()) {
            u = userIterator.next();
            // Only the first record with this storage ID is removed, and the remaining list is
            // written back in full.
            if (storageID.equals(u.storageID)) {
                userIterator.remove();
                boolean result = saveUsers(users);

                _LogSystem.i(TAG, "Deleted user with name " + u.name + ": " + result);
                return result;
            }
        }

        _LogSystem.w(TAG, "No users found in storage with such an ID, nothing to delete");
        return false;
    }

    /**
     * Tries to find user's key pairs.
     *
     * @param user User to look key pairs for.
     * @return Key pairs list, may be empty if there are no key pairs for this user.
     */
    public List<KeyInfo> findKeysInfoForUser(User user) {
        // A new list is returned on each call, so callers may change it without touching
        // keyInfoList.
        List<KeyInfo> keyPairs = new ArrayList<>();
        if (user != null) {
            for (KeyInfo current : keyInfoList) {
                // user.userId is dereferenced here, so a non-null user must also carry a non-null
                // userId.
                if (user.userId.equals(current.userId)) {
                    // Cryptokey users get only entries that have a dskClientDmask, and other users
                    // only entries without one; for a user with two entries, one of each kind,
                    // each call returns exactly one.
                    if ((user.isCryptokey() && current.dskClientDmask != null) ||
                            (!user.isCryptokey() && current.dskClientDmask == null)) {
                        keyPairs.add(current);
                    }
                }
            }
        }
        return keyPairs;
    }

    /**
     * Finds protection item if there is any for the given key.
     *
     * @param keyName Key name protection item is associated with.
     * @return Found protection item or null
     */
    public _ProtectionItem findProtectionItem(String keyName) {
        // A null name returns null at once instead of matching an item whose name is null.
        if (keyName == null)
            return null;

        // Returns the live item from the cache, so changes made to it are stored only by a later
        // save of protection items.
        for (_ProtectionItem item : protectionItems) {
            if (keyName.equals(item.getName())) {
                return item;
            }
        }

        /* Not found. */
        return null;
    }

    /**
     * Drops all passwords for all saved protection items.
     */
    public void invalidateProtectionItems() {
        _LogSystem.w(TAG, "Invalidating all protection items");
        if (protectionItems == null) {
            return;
        }

        // Each item keeps its name but loses its password and has its size set to 0; the whole
        // list is then written in one save, whose result is only logged.
        for (_ProtectionItem item : protectionItems) {
            item.setPassword(null);
            item.setSize(0);

            _LogSystem.w(TAG, "Protection item " + item.getName() + " invalidated");
        }

        /* Saving all items at once. */
        boolean stored = saveProtectionItems();
        _LogSystem.i(TAG, "Saved invalidated protection items: " + stored);
    }

    /**
     * Check if RNG has been already initialized.
     *
     * @return true if RNG has been initialized, false otherwise.
     */
    public boolean isInitRng() {
        try {
            // getBoolean throws ClassCastException if the stored value is not a boolean; that case
            // and any other failure read as not initialized.
            return sharedPreferences.getBoolean(PREF_INIT_RNG, false);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to init rng from storage", e);
            return false;
        }
    }

    /**
     * List all saved keys info.
     *
     * @return List of {@link KeyInfo} objects found.
     */
    public List<KeyInfo> listKeysInfo() {
        // The cached list itself is returned, so callers that change it change this cache, and
        // those changes reach storage only at the next save of key pairs.
        return keyInfoList;
    }

    /**
     * List all saved users.
     *
     * @return List of {@link User} objects found.
     */
    public List<User> listRecords() {
        // Always returns a list, never null; a missing key or a read failure gives an empty or
        // partial list.
        List<User> users = new ArrayList<>();

        try {
            // No value means no user was ever stored, or deleteAllRecords removed them.
            String value = sharedPreferences.getString(PREF_KEYS_LIST, null);
            if (value == null) {
                _LogSystem.i(TAG, "No records found in storage");
                return users;
            }

            // A parse error here, or a bad element in the loop, jumps to the catch and returns the
            // users collected so far without saving.
            JSONArray jsonArray = new JSONArray(value);
            int recordsCount = jsonArray.length();
            _LogSystem.i(TAG, "Found " + recordsCount + " records");

            boolean performedMigration = false;
            for (int i = 0; i < recordsCount; ++i) {
                // Unlike the constructor's imports, a non-object element is not skipped but stops
                // the whole listing.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                User user = User.importFromStorage(jsonObject);
                if (user == null) {
                    _LogSystem.e(TAG, "Failed to import a record from " + jsonObject.toString());
                    continue;
                }

                // Records below protection version 1 are migrated in memory before being returned;
                // a record whose migration fails is still returned unchanged and is tried again on
                // the next listing.
                if (user.protectionVersion < 1) {
                    boolean migrationResult = migrate(user);
                    _LogSystem.i(TAG, "Migrated user " + user.userId + ": " + migrationResult);

                    // Set once if any record migrated, so all records are written back together in
                    // one save after the loop.
                    if (migrationResult && !performedMigration) {
                        performedMigration = true;
                    }
                }

                users.add(user);
            }

            /* Updating records in storage after successful migration. */
            if (performedMigration) {
                boolean savedUsers = saveUsers(users);
                _LogSystem.i(TAG, "Updated users after migration: " + savedUsers);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to list users from storage", e);
        }

        return users;
    }

    /**
     * Removes key pair info.
     *
     * @param keyInfo Key information to remove.
     * @return true if it was removed, false otherwise.
     */
    public boolean removeKeyPair(KeyInfo keyInfo) {
        // Only the first entry equal to keyInfo is handled, then the method returns.
        Iterator<KeyInfo> keyInfoIterator = keyInfoList.iterator();
        while (keyInfoIterator.hasNext()) {
            KeyInfo ki = keyInfoIterator.next();

            if (ki.equals(keyInfo)) {
                // Only non-Ralvitor containers without dskClientDmask are deleted through
                // KeysManagerNonQual. Other entries are just dropped from the list. The entry
                // leaves the list first, so the deletion finds no record left to remove, and its
                // result does not stop the removal.
                keyInfoIterator.remove();
                if (!ki.keysSourceIdentifier.isRalvitor() && ki.dskClientDmask == null) {
                    ru.cytatix.ckey.sdk.v1.utils.Error deleteResult = KeysManagerNonQual.deleteKeyPair(ki);
                    _LogSystem.i(TAG, "Deleted container with result: " + deleteResult);
                }

                // Saved even when the container deletion reported an error, so the stored list
                // always matches the cache.
                return saveKeyInfoList();
            }
        }

        return false;
    }

    /**
     * Removes all key pairs for the specified user ID. Nonqual key containers will be also
     * removed in this case.
     *
     * @param userId ID to search key pairs for.
     * @return How many key pairs were removed.
     */
    public int removeKeyPairsForUser(String userId) {
        _LogSystem.i(TAG, "Removing key pair with user id " + userId);
        if (userId == null) {
            _LogSystem.i(TAG, "User id is null, nothing to remove");
            return 0;
        }

        // The size before the loop is kept so the number of removed entries can be worked out
        // afterwards.
        int size = keyInfoList.size();
        Iterator<KeyInfo> keyInfoIterator = keyInfoList.iterator();
        while (keyInfoIterator.hasNext()) {
            KeyInfo ki = keyInfoIterator.next();

            // Every entry with this user ID is removed and its container deleted, whatever its
            // source or dskClientDmask, unlike in removeKeyPair.
            if (userId.equals(ki.userId)) {
                keyInfoIterator.remove();
                // The deletion result is only logged; the entry stays out of the list even if the
                // deletion fails.
                ru.cytatix.ckey.sdk.v1.utils.Error deletionResult = KeysManagerNonQual.deleteKeyPair(ki);
                _LogSystem.i(TAG, "Deleted container with result: " + deletionResult);
            }
        }

        // Writes only when something was removed, so a user with no key pairs causes no commit.
        if (keyInfoList.size() != size) {
            boolean keysSaved = saveKeyInfoList();
            _LogSystem.i(TAG, "Key pairs updated successfully: " + keysSaved);
        }
        // With 5 entries of which 2 belong to userId, size is 5, the list ends at 3 and the method
        // returns 2.
        return size - keyInfoList.size();
    }

    /**
     * Removes protection item.
     */
    public boolean removeProtectionItem(String keyName) {
        _LogSystem.i(TAG, "Removing protection item for key " + keyName);
        if (keyName == null) {
            _LogSystem.i(TAG, "Key name is null, nothing to remove");
            return false;
        }

        // Removes only the first item whose name matches.
        Iterator<_ProtectionItem> protectionItemIterator = protectionItems.iterator();
        while (protectionItemIterator.hasNext()) {
            _ProtectionItem item = protectionItemIterator.next();
            if (keyName.equals(item.getName())) {
                protectionItemIterator.remove();
                // The save result is only logged; true is returned once the item leaves the
                // in-memory list.
                boolean result = saveProtectionItems();
                _LogSystem.i(TAG, "Protection item removed: " + result);
                return true;
            }
        }

        _LogSystem.i(TAG, "Protection item not found, hence not removed");
        return false;
    }

    /**
     * Replaces existing key info.
     *
     * @param oldKeyInfo Old key info.
     * @param newKeyInfo New key info.
     * @return Replacement result.
     */
    public boolean replaceKeyInfo(KeyInfo oldKeyInfo, KeyInfo newKeyInfo) {
        // The new entry is added and saved before the old one is removed, so a failed first save
        // returns false with the old entry still in place.
        if (!keyInfoList.contains(newKeyInfo)) {
            keyInfoList.add(newKeyInfo);
        }

        boolean keyPairsSaved = saveKeyInfoList();
        if (!keyPairsSaved) {
            return false;
        }

        // Looks up the old entry by equals; if it is found it is removed and the list is saved a
        // second time.
        Iterator<KeyInfo> i = keyInfoList.iterator();
        while (i.hasNext()) {
            KeyInfo next = i.next();
            if (next.equals(oldKeyInfo)) {
                i.remove();
                return saveKeyInfoList();
            }
        }

        // Reached when oldKeyInfo is not in the list, even though newKeyInfo has already been
        // saved.
        return false;
    }

    /**
     * Remembers if RNG has been initialized. It's used to prevent initializing it twice.
     *
     * @param isInitRng value to save: true to prevent further RNG initialization, false otherwise.
     * @return true if value was saved, false otherwise.
     */
    public boolean setInitRng(boolean isInitRng) {
        try {
            // commit writes synchronously, so the returned value tells whether the flag reached
            // storage.
            return sharedPreferences.edit().putBoolean(PREF_INIT_RNG, isInitRng).commit();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to save init rng", e);
            return false;
        }
    }

    /**
     * Stores new user to the local storage. <b>User and password must be ready</b>. Double
     * check this before invoking this method.
     *
     * @param user     User to save
     * @param name     Auth key name to set for the user.
     * @param password Password for user.
     * @param callback {@link UserCallback} to report about errors.
     * @see User#isReadyToSign()
     */
    public void storeRecord(final User user,
                            final String name,
                            final String password,
                            final boolean onlyUpdate,
                            final UserCallback callback) {
        _LogSystem.i(TAG, "storeRecord: " + user + ", only update = " + onlyUpdate);
        // Read before validation because the same snapshot serves the count and name checks and is
        // later extended or updated in the callback and written back.
        final List<User> users = listRecords();

        // Checks run in a fixed order and each failure reports one error code and returns:
        // readiness 13, empty password 4, invalid password 12, too many users 8, missing name 3,
        // duplicate name 7.
        if (!user.isReadyToSign()) {
            ErrorReporter.reportError(13, callback);
            return;
        }

        // The password policy check is skipped for users with automatic password generation.
        if (password == null || password.isEmpty()) {
            ErrorReporter.reportError(4, callback);
            return;
        } else if (!user.isPasswordAutoGeneration() && !user.protocol.isValidPassword(password, user.getPasswordPolicy())) {
            ErrorReporter.reportError(12, callback);
            return;
        } else if (!onlyUpdate) {
            // The count and name checks apply only to new records; an update keeps the existing
            // name and storage slot.
            if (users.size() >= KEYS_MAX_COUNT) {
                ErrorReporter.reportError(8, callback);
                return;
            } else if (name == null || name.isEmpty()) {
                ErrorReporter.reportError(3, callback);
                return;
            } else {
                // Names must be unique among stored records, compared with equals, so case
                // matters.
                for (User u : users) {
                    if (name.equals(u.name)) {
                        ErrorReporter.reportError(7, callback);
                        return;
                    }
                }
            }
        }
        _LogSystem.d(TAG, "Required conditions have been checked, saving user");

        // The name is set before exporting keys, so the exported user already carries it.
        if (!onlyUpdate) {
            user.name = name;
        }
        // Saving happens only in the success callback, once keys are exported; export errors are
        // passed to the caller's callback unchanged.
        user.exportKeys(password, onlyUpdate, new UserCallback() {
            @Override
            public void success(User u) {
                // The checksum is taken before kConf and kAuth are encoded, so it reflects their
                // values before encoding.
                u.saveChecksum();

                _LogSystem.d(TAG, "KAuth checksum = " + u.kAuth.getCheckSum() + "; " +
                        "KConf checksum = " + u.kConf.getCheckSum());
                // Both keys are encoded with the user's IV; if either fails, code 38 is reported
                // and no record is written.
                if (!u.kConf.encode(u.getIV())) {
                    _LogSystem.e(TAG, "Hardware encryption failed for KConf");
                    ErrorReporter.reportError(38, callback);
                    return;
                }
                if (!u.kAuth.encode(u.getIV())) {
                    _LogSystem.e(TAG, "Hardware encryption failed for KAuth");
                    ErrorReporter.reportError(38, callback);
                    return;
                }
                _LogSystem.i(TAG, "Symmetric keys exported successfully");

                // For a new user, the next storage ID is one more than the largest numeric ID in
                // the snapshot.
                if (!onlyUpdate) {
                    /* Adding new user. */
                    int maxRecordID = 0;
                    // IDs that are not integers are logged and ignored; with stored IDs "1", "4"
                    // and "x" the maximum is 4.
                    for (User user : users) {
                        try {
                            int recordID = Integer.parseInt(user.storageID);
                            if (recordID > maxRecordID) {
                                maxRecordID = recordID;
                            }
                        } catch (Exception e) {
                            _LogSystem.e(TAG, "Failed to parse storage ID for user " + u.name);
                        }
                    }

                    // Continuing the example, the new record gets storage ID "5"; with no stored
                    // users it gets "1".
                    u.storageID = (maxRecordID + 1) + "";
                    _LogSystem.i(TAG, "Assigned record ID " + u.storageID);

                    // The user is added to the snapshot read at the start of storeRecord, and that
                    // whole list is written back.
                    users.add(u);
                    boolean savedUsers = saveUsers(users);

                    if (savedUsers) {
                        callback.success(u);
                    } else {
                        ErrorReporter.reportError(6, callback);
                    }

                    return;
                }

                // For an update, the stored record with the same storage ID takes the new values;
                // stored records must all have a non-null storage ID.
                for (User user : users) {
                    if (user.storageID.equals(u.storageID)) {
                        _LogSystem.i(TAG, "Updating record with ID " + user.storageID + " and name " + user.name);

                        user.update(u);
                        boolean savedUsers = saveUsers(users);

                        if (savedUsers) {
                            callback.success(u);
                        } else {
                            ErrorReporter.reportError(6, callback);
                        }
                        return;
                    }
                }

                // Code 9 means no stored record had the updated user's storage ID, so nothing was
                // written.
                ErrorReporter.reportError(9, callback);
            }

            @Override
            public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
                // Both error kinds are forwarded as they are, so the caller sees the exporter's
                // own error.
                callback.error(error);
            }

            @Override
            public void error(NetworkError error) {
                callback.error(error);
            }
        });
    }

    /**
     * Updates information about key pair.
     *
     * @param keyInfo Key information to update.
     * @return Updating status.
     */
    public boolean updateKeyInfo(KeyInfo keyInfo) {
        // Only the first entry equal to keyInfo is updated in place through KeyInfo.update.
        for (KeyInfo ki : keyInfoList) {
            if (ki.equals(keyInfo)) {
                // The cached entry object is changed rather than replaced, so references held by
                // other callers see the new values.
                ki.update(keyInfo);

                return saveKeyInfoList();
            }
        }

        return false;
    }

    /**
     * Update a user with the specified storage ID.
     *
     * @param user    User to update. User &quot;storage ID&quot; field
     *                must correspond to the one initially issued when storing the record
     *                into the local storage.
     * @return true if a record was updated, false otherwise.
     */
    public boolean updateRecord(User user) {
        _LogSystem.ms(TAG, "updateRecord() for " + user);

        // A missing storage ID counts as success: the user was never stored, so there is nothing
        // to write.
        if (user.storageID == null) {
            _LogSystem.i(TAG, "Storage ID is null, nothing to update");
            return true;
        }

        // Reloads the records, which may also run and save a migration first.
        List<User> users = listRecords();

        // Only the first stored record with the same storage ID is updated, and the whole list is
        // saved.
        for (User u : users) {
            if (u.storageID.equals(user.storageID)) {
                _LogSystem.i(TAG, "Updating record with id " + user.storageID);

                u.update(user);

                return saveUsers(users);
            }
        }

        _LogSystem.w(TAG, "User was not updated as there no record with id " + user.storageID);
        return false;
    }

    /**
     * The same as {@link #updateRecord(User)}, but only updates
     * wrong password attempts related information.
     *
     * @param user User to update.
     * @return true if a record was updated, false otherwise.
     */
    public boolean updateWrongAttemptsCountRecord(User user) {
        _LogSystem.ms(TAG, "updateWrongAttemptsCountRecord() for " + user);

        // Same lookup and null handling as updateRecord, but only the attempt-tracking fields are
        // copied.
        if (user.storageID == null) {
            _LogSystem.i(TAG, "Storage ID is null, nothing to update");
            return true;
        }

        List<User> users = listRecords();

        for (User u : users) {
            if (u.storageID.equals(user.storageID)) {
                _LogSystem.i(TAG, "Updating wrong attempts count for record with id " + user.storageID);

                // Four encrypted fields are copied; encryptedLastWrongAttemptTime and all other
                // fields keep their stored values.
                u.encryptedPasswordAttemptsLeft = user.encryptedPasswordAttemptsLeft;
                u.encryptedWrongAttemptsCount = user.encryptedWrongAttemptsCount;
                u.encryptedLockoutTimeout = user.encryptedLockoutTimeout;
                u.encryptedLastPasswordChange = user.encryptedLastPasswordChange;

                return saveUsers(users);
            }
        }

        _LogSystem.w(TAG, "User was not updated as there no record with id " + user.storageID);
        return false;
    }

    /**
     * Changes only the in-memory user and its containers' PINs; listRecords saves the result. Any
     * failed re-encryption returns false with protectionVersion unchanged, and a missing value or
     * a failed decode leaves that field as it is.
     */
    private boolean migrate(User user) {
        /* Re-encrypting values without storing them. */
        int version = user.protectionVersion;
        // Every field below follows the same steps: skip if null, decode with its stored length,
        // re-encode with the user's IV and replace the field.
        byte[] encryptedFingerprint = user.encryptedFingerprint;

        if (encryptedFingerprint != null) {
            /* If this value is not present, nothing to migrate. */
            byte[] rawFp = _CryptoStoreManager.decode(encryptedFingerprint, user.rawFingerprintLength);
            if (rawFp != null) {
                byte[] cipherText = _CryptoStoreManager.encode(rawFp, user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt device fingerprint");
                    return false;
                }

                user.encryptedFingerprint = cipherText;
            }
        }

        /* If wrong attempts count is not here, nothing to migrate. */
        if (user.encryptedWrongAttemptsCount != null) {
            // Decoded with length 4, as are the attempts-left and password-policy fields below.
            byte[] rawWrongAttemptsCount = _CryptoStoreManager.decode(user.encryptedWrongAttemptsCount, 4);
            if (rawWrongAttemptsCount != null) {
                // Re-encrypting wrong attempts count.
                byte[] cipherText = _CryptoStoreManager.encode(rawWrongAttemptsCount, user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt number of wrong attempts to enter password");
                    return false;
                }

                user.encryptedWrongAttemptsCount = cipherText;
            }
        }

        /* If other values are not present, nothing to migrate. */
        if (user.encryptedLastWrongAttemptTime != null) {
            // Decoded with length 8, as are the last-password-change and lockout-timeout fields
            // below.
            byte[] rawLastWrongAttemptTime = _CryptoStoreManager.decode(user.encryptedLastWrongAttemptTime, 8);
            if (rawLastWrongAttemptTime != null) {
                byte[] cipherText = _CryptoStoreManager.encode(rawLastWrongAttemptTime, user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt time of last wrong attempt to enter password");
                    return false;
                }

                user.encryptedLastWrongAttemptTime = cipherText;
            }
        }

        if (user.encryptedLastPasswordChange != null) {
            byte[] rawLastPasswordChange = _CryptoStoreManager.decode(user.encryptedLastPasswordChange, 8);
            if (rawLastPasswordChange != null) {
                byte[] cipherText = _CryptoStoreManager.encode(rawLastPasswordChange, user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt time of last password update");
                    return false;
                }

                user.encryptedLastPasswordChange = cipherText;
            }
        }

        if (user.encryptedPasswordAttemptsLeft != null) {
            byte[] rawPasswordAttemptsLeft = _CryptoStoreManager.decode(user.encryptedPasswordAttemptsLeft, 4);
            if (rawPasswordAttemptsLeft != null) {
                byte[] cipherText = _CryptoStoreManager.encode(rawPasswordAttemptsLeft, user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt number of remaining attempts to enter password");
                    return false;
                }

                user.encryptedPasswordAttemptsLeft = cipherText;
            }
        }

        if (user.encryptedLockoutTimeout != null) {
            byte[] rawLockoutTimeout = _CryptoStoreManager.decode(user.encryptedLockoutTimeout, 8);
            if (rawLockoutTimeout != null) {
                // The only field whose value changes during migration: it is read as a long number
                // of seconds.
                long lockoutTimeoutSeconds = _ByteConverter.byteArrayToLong(rawLockoutTimeout);
                // Stored as milliseconds afterwards, so a timeout of 30 seconds becomes 30000.
                long lockoutTimeoutMillis = lockoutTimeoutSeconds * 1000;

                byte[] cipherText = _CryptoStoreManager.encode(
                        _ByteConverter.longToByteArray(lockoutTimeoutMillis), user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt lockout timeout");
                    return false;
                }
                user.encryptedLockoutTimeout = cipherText;
            }
        }

        if (user.encryptedPasswordPolicy != null) {
            byte[] rawPasswordPolicy = _CryptoStoreManager.decode(user.encryptedPasswordPolicy, 4);
            if (rawPasswordPolicy != null) {
                byte[] cipherText = _CryptoStoreManager.encode(rawPasswordPolicy, user.getIV());
                if (cipherText == null) {
                    _LogSystem.e(TAG, "Failed to re-encrypt password policy");
                    return false;
                }

                user.encryptedPasswordPolicy = cipherText;
            }
        }

        /* Re-encrypt Key Auth and Key Conf. */
        boolean keyAuthMigrated = user.kAuth.migrate(user.getIV());
        if (!keyAuthMigrated) {
            _LogSystem.e(TAG, "Failed to migrate KAuth");
            return false;
        }

        boolean keyConfMigrated = user.kConf.migrate(user.getIV());
        if (!keyConfMigrated) {
            _LogSystem.e(TAG, "Failed to migrate KConf");
            return false;
        }

        /* Re-encrypt PIN on containers. */
        List<KeyInfo> keysInfo = findKeysInfoForUser(user);

        // PIN changes are best effort: an exception for one container is logged and the loop goes
        // on, and the changePin result is only logged.
        for (KeyInfo i : keysInfo) {
            try {
                // The new PIN is the userId's UTF-8 bytes encrypted with encodeWithECB and encoded
                // as Base64.
                byte[] cipherText = _CryptoStoreManager.encodeWithECB(user.userId.getBytes(StandardCharsets.UTF_8));
                String newPin = _ByteConverter.byteToBase64String(cipherText);

                // The old PIN comes from KeyInfo.getPin for the same userId and is passed to the
                // native changePin call as the current PIN.
                String oldPin = KeyInfo.getPin(user.userId);
                int pinChanged = NativeLibraryWrapper.changePin(i.provName, i.provType, i.containerName, newPin, oldPin);

                _LogSystem.i(TAG, "Changed PIN with result: " + pinChanged);
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to migrate key " + i.containerName, e);
            }
        }

        // Marked as migrated only after every earlier step succeeded, so listRecords will not pick
        // this user up again.
        user.protectionVersion = 1;
        return true;
    }

    /**
     * Writes the whole keyInfoList as one JSON array; any exception, including one from toJson,
     * returns false and leaves storage unchanged.
     */
    private boolean saveKeyInfoList() {
        try {
            _LogSystem.i(TAG, "Trying to save " + keyInfoList.size() + " key pairs");
            JSONArray jsonArray = new JSONArray();
            for (KeyInfo i : keyInfoList) {
                jsonArray.put(i.toJson());
            }
            // commit writes synchronously, so the result tells callers whether the list reached
            // storage.
            return sharedPreferences.edit()
                    .putString(PREF_KEY_PAIRS, jsonArray.toString())
                    .commit();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to save key pairs");
            return false;
        }
    }

    /**
     * Writes every cached protection item as one JSON array; any exception returns false without
     * writing.
     */
    private boolean saveProtectionItems() {
        try {
            _LogSystem.i(TAG, "Trying to save " + protectionItems.size() + " protection items");

            JSONArray jsonArray = new JSONArray();
            for (_ProtectionItem item : protectionItems) {
                jsonArray.put(item.toJSON());
            }
            return sharedPreferences.edit()
                    .putString(PREF_KEY_PROTECTION, jsonArray.toString())
                    .commit();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to save protection items");
            return false;
        }
    }

    /**
     * Rewrites the whole user list; records are never written one at a time.
     */
    private boolean saveUsers(List<User> users) {
        try {
            int usersCount = users.size();
            _LogSystem.i(TAG, "Trying to save " + usersCount + " users");

            JSONArray jsonArray = new JSONArray();
            for (User u : users) {
                JSONObject o = u.exportToJSON();

                // A user whose export returns null is dropped from the written array, so its
                // stored record is lost by this save.
                if (o != null) {
                    jsonArray.put(o);
                } else {
                    _LogSystem.e(TAG, "Failed to save " + u);
                }
            }

            // For example, 3 users with one failed export gives an array of 2, which is logged and
            // then still committed.
            if (jsonArray.length() < usersCount) {
                _LogSystem.e(TAG, "Only " + jsonArray.length() + " users will be saved");
            }

            return sharedPreferences.edit()
                    .putString(PREF_KEYS_LIST, jsonArray.toString())
                    .commit();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to save users", e);
            return false;
        }
    }

    /**
     * JSON key names for stored user records; each constant carries the string used in the stored
     * JSON.
     */
    public enum Fields {
        ACTIVATION_STATE_ORDINAL("key_activation_state"),
        AUTH_KEY_FLAGS("key_auth_keys_flag"),
        /**
         * Marked deprecated, with its key name still defined alongside the others.
         */
        @Deprecated
        CHECKSUM_KEY_AUTH("key_checksum_key_auth"),
        @Deprecated
        CHECKSUM_KEY_CONF("key_checksum_key_hmac"),
        CODE_EXPIRATION_INTERVAL("code_expiration_interval"),
        CONFIRM_KEY_FLAGS("key_confirm_keys_flag"),
        DEVICE_TOKEN("key_devicetoken"),
        EXTERNAL_ID("key_external_id"),
        ID("_id"),
        IS_FINGERPRINT_SET("key_fingerprint_set"),
        IS_NONCE_REQUIRED("key_nonce_required"),
        KEY_ALIAS("key_alias"),
        KEY_AUTH("key_kauth"),
        KEY_CONF("key_hmac"),
        KEY_NAME("key_name"),
        KID("key_id"),
        MFM_SECURITY_TOKEN("key_security_token"),
        NOT_AFTER("key_not_after"),
        NOT_BEFORE("key_not_before"),
        PROFILE("key_profile"),
        QR_CODE("qr_code"),
        SERVICE_URL("key_url_interaction"),
        STATUS("key_status"),
        USER_ID("user_id"),
        USER_NAME("key_user_name"),
        UUID("key_uuid"),
        ENCRYPTED_FINGERPRINT("encrypted_fingerprint"),
        RAW_FINGERPRINT_LENGTH("encrypted_fingerprint_length"),
        PASSWORD_POLICY_BY_PROTOCOL("password_policy_by_protocol"),
        IS_BIOMETRY_ENABLED_BY_PROTOCOL("is_biometry_enabled_by_protocol"),
        WAS_RESTORED("was_restored"),
        ENCRYPTED_PASSWORD_POLICY("password_policy"),
        ENCRYPTED_WRONG_ATTEMPTS_COUNT("wrong_attempts_count"),
        ENCRYPTED_LAST_WRONG_ATTEMPT_TIME("last_wrong_attempt_time"),
        ENCRYPTED_LAST_PASSWORD_CHANGE("last_password_change"),
        ENCRYPTED_PASSWORD_ATTEMPTS_LEFT("password_attempts_left"),
        ENCRYPTED_LOCKOUT_TIMEOUT("lockout_timeout"),
        PROTECTION_VERSION("protection_version"),
        AUTH_KEY_TYPE("auth_key_type"),
        AUTH_VERSION("auth_version"),
        KEYBLOB_TYPE("key_blob_type"),
        KEYBLOB("key_blob"),
        KEYBLOB_CHECKSUM("key_blob_checksum"),
        PASSWORD_AUTO_GENERATION("password_auto_generation"),
        CLIENT_SECRET("client_secret"),
        SIGNATURE_REQUIRED("signature_required"),
        ENCRYPTED_DEFAULT("encrypted_default");

        /**
         * The JSON key string; it is separate from the enum's built-in name(), which returns the
         * constant's identifier.
         */
        final String name;

        Fields(String name) {
            this.name = name;
        }
    }
}
