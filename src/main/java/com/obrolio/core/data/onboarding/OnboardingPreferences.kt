/*
 * Stores long-lived onboarding data in per-account SharedPreferences buckets, plus a separate meta
 * bucket that records which account is active. The bucket is opened once at construction through
 * openActiveBucket and held in the volatile prefs field. Every save and read method uses whatever
 * bucket prefs points to at the moment of the call, so switchAccount and detachAccount redirect
 * all later calls. Most values are stored one key per field; the certificate application and the
 * CA booking are stored as JSON strings. read() rebuilds OnboardingState from the active bucket,
 * and each section comes back null when its anchor key is absent.
 */
package com.obrolio.core.data.onboarding

import android.content.Context
import android.content.SharedPreferences
import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.data.onboarding.model.EdoConnection
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.OnboardingState
import com.obrolio.core.data.onboarding.model.UkepCertificate
import com.obrolio.core.data.onboarding.model.UserProfile
import com.obrolio.core.data.profile.model.UserRole
import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.network.auth.openEncryptedPrefs
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

/**
 * Долгосрочный стейт онбординга: профиль, ЭЦП, подключение ЭДО, persona, complete-флаг.
 *
 * Данные одного аккаунта лежат в собственном зашифрованном bucket-е
 * `trn_onboarding_acc_<цифры>`; без активного аккаунта используется общий
 * bucket `trn_onboarding`.
 */
@Singleton
class OnboardingPreferences @Inject constructor(private val context: Context) {

    /**
     * meta-bucket с фиксированным именем. Хранит только ключ
     * `active_account` — цифры телефона аккаунта, чей bucket сейчас
     * активен.
     */
    private val meta: SharedPreferences = openEncryptedPrefs(context, META_PREFS_NAME)

    @Volatile
    private var prefs: SharedPreferences = openActiveBucket()

    /**
     * Открывает bucket активного аккаунта, а если аккаунт не задан — общий bucket.
     */
    private fun openActiveBucket(): SharedPreferences {
        // A missing key and a blank value are treated alike, and both lead to the shared bucket.
        val activeDigits = meta.getString(KEY_ACTIVE_ACCOUNT, null)
        val name =
            if (activeDigits.isNullOrBlank()) {
                // Нет активного аккаунта — общий bucket.
                PREFS_NAME
            } else {
                // For example, the digits "9161234567" give the bucket
                // "trn_onboarding_acc_9161234567".
                bucketName(activeDigits)
            }
        return openEncryptedPrefs(context, name)
    }

    /**
     * Копирует все значения из [from] в [to]; из множеств берутся только строки.
     */
    private fun copyAll(
        from: SharedPreferences,
        to: SharedPreferences,
    ) {
        val editor = to.edit()
        // all returns a snapshot of every entry in the source. Keys whose values match none of the
        // listed types fall into the empty else branch and are not copied.
        from.all.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
                else -> {}
            }
        }
        // A single apply writes every copied key in one edit rather than committing once per key.
        editor.apply()
    }

    private fun bucketName(phoneDigits: String): String = "${PREFS_NAME}_acc_$phoneDigits"

    /**
     * Цифры телефона активного аккаунта. `null` — активный аккаунт не задан
     * и используется общий bucket.
     */
    fun activeAccountDigits(): String? = meta.getString(KEY_ACTIVE_ACCOUNT, null)

    /**
     * Открепляет активный аккаунт и возвращается к общему bucket-у.
     */
    fun detachAccount() {
        // apply updates the in-memory map right away, so the openActiveBucket call below already
        // sees no active account and returns the shared bucket.
        meta.edit().remove(KEY_ACTIVE_ACCOUNT).apply()
        prefs = openActiveBucket()
    }

    /**
     * Profile, certificate and EDO sections are each null unless their anchor key (full name,
     * owner, operator) is present; isComplete defaults to false.
     */
    fun read(): OnboardingState =
        OnboardingState(
            profile = readProfile(),
            ukepCertificate = readUkep(),
            edoConnection = readEdo(),
            isComplete = prefs.getBoolean(KEY_COMPLETE, false),
            persona = OnboardingPersona.fromWire(prefs.getString(KEY_PERSONA, null)),
        )

    /**
     * Any earlier values for these keys are overwritten. apply persists asynchronously, but a
     * read() made right after this call still sees the new values.
     */
    fun saveProfile(profile: UserProfile) {
        prefs.edit()
            .putString(KEY_PROFILE_NAME, profile.fullName)
            .putString(KEY_PROFILE_COMPANY, profile.companyName)
            .putString(KEY_PROFILE_INN, profile.inn)
            .putString(KEY_PROFILE_ROLE, profile.role.wireValue)
            .apply()
    }

    /**
     * issuedAtEpochMs is stored as a long; the other fields are stored as strings under their own
     * keys.
     */
    fun saveUkep(cert: UkepCertificate) {
        prefs.edit()
            .putString(KEY_UKEP_OWNER, cert.ownerFullName)
            .putString(KEY_UKEP_CA, cert.issuerCa)
            .putString(KEY_UKEP_PROVIDER, cert.provider)
            .putString(KEY_UKEP_TYPE, cert.type)
            .putString(KEY_UKEP_STATUS, cert.status)
            .putLong(KEY_UKEP_ISSUED, cert.issuedAtEpochMs)
            .putString(KEY_UKEP_THUMBPRINT, cert.thumbprintHex)
            .putString(KEY_UKEP_CONTAINER, cert.containerName)
            .putString(KEY_UKEP_INN, cert.inn)
            .apply()
    }

    /**
     * documentsAvailable is the only integer among these keys, and readEdo reads it back with 0 as
     * the default.
     */
    fun saveEdo(conn: EdoConnection) {
        prefs.edit()
            .putString(KEY_EDO_OPERATOR, conn.operator)
            .putString(KEY_EDO_COMPANY, conn.companyName)
            .putString(KEY_EDO_ROLE, conn.role)
            .putString(KEY_EDO_STATUS, conn.status)
            .putInt(KEY_EDO_DOCS, conn.documentsAvailable)
            .apply()
    }

    fun savePersona(persona: OnboardingPersona) {
        prefs.edit().putString(KEY_PERSONA, persona.wireValue).apply()
    }

    /**
     * The flag is only ever set to true here; reset is the only method that clears it.
     */
    fun markComplete() {
        prefs.edit().putBoolean(KEY_COMPLETE, true).apply()
    }

    /**
     * Сброс всех данных активного bucket-а. meta-bucket не затрагивается.
     */
    fun reset() {
        // Only the bucket that prefs points to right now is cleared; the other account buckets and
        // the active-account key are left as they are.
        prefs.edit().clear().apply()
    }

    /**
     * Заменяет активный bucket на тот, что привязан к [rawPhone] (из номера
     * берутся цифры, последние 10 из них). Если bucket аккаунта пуст, в него
     * переносятся данные общего bucket-а (см. [copyAll]), а общий очищается.
     * Возвращает `true`, если bucket действительно сменился.
     */
    fun switchAccount(rawPhone: String): Boolean {
        // For example, "+7 (916) 123-45-67" gives the digits "79161234567", and takeLast(10) keeps
        // "9161234567", so numbers written with and without the country code map to the same
        // bucket.
        val digits = rawPhone.filter { it.isDigit() }.takeLast(10)
        // A phone with no digits leaves both the meta record and prefs untouched.
        if (digits.isBlank()) return false
        // Switching to the account that is already active is a no-op and returns false.
        if (meta.getString(KEY_ACTIVE_ACCOUNT, null) == digits) return false
        val newAccountPrefs = openEncryptedPrefs(context, bucketName(digits))
        val legacy = openEncryptedPrefs(context, PREFS_NAME)
        // Shared-bucket data moves only into an account bucket that is still empty, so data the
        // account already holds is never overwritten.
        if (newAccountPrefs.all.isEmpty() && legacy.all.isNotEmpty()) {
            copyAll(from = legacy, to = newAccountPrefs)
            // Clearing the shared bucket after the copy stops a second account from also
            // inheriting the same data.
            legacy.edit().clear().apply()
        }
        // Storing the digits in meta lets the next construction of this class reopen the same
        // account bucket through openActiveBucket.
        meta.edit().putString(KEY_ACTIVE_ACCOUNT, digits).apply()
        prefs = newAccountPrefs
        return true
    }

    /**
     * Сохраняет ID ожидающей заявки; `null` или пустая строка удаляют запись.
     */
    fun saveIntroPending(applicationId: String?) {
        // Blank IDs are removed instead of stored, so readIntroPending never has to tell an empty
        // value apart from a missing one.
        if (applicationId.isNullOrBlank()) {
            prefs.edit().remove(KEY_INTRO_PENDING).apply()
        } else {
            prefs.edit().putString(KEY_INTRO_PENDING, applicationId).apply()
        }
    }

    /**
     * Values that are blank are returned as null as well, in line with the rule in
     * saveIntroPending.
     */
    fun readIntroPending(): String? = prefs.getString(KEY_INTRO_PENDING, null)?.takeIf { it.isNotBlank() }

    /**
     * Данные заявки на сертификат, сохраняемые в виде JSON. `null` удаляет запись.
     */
    fun savePendingApplication(app: CertificateApplication?) {
        if (app == null) {
            prefs.edit().remove(KEY_PENDING_APP).apply()
            return
        }
        // Each field becomes one JSON property, and readPendingApplication reads it back under the
        // same name; any field added here needs a matching read there.
        val json =
            JSONObject().apply {
                put("surname", app.surname)
                put("name", app.name)
                put("patronymic", app.patronymic)
                put("inn", app.inn)
                put("innfl", app.innfl)
                put("snils", app.snils)
                put("email", app.email)
                put("phone", app.phone)
                put("clientProfile", app.clientProfile)
                put("passportDocType", app.passportDocType)
                put("passportSeria", app.passportSeria)
                put("passportNumber", app.passportNumber)
                put("passportIssuedBy", app.passportIssuedBy)
                put("passportIssueDate", app.passportIssueDate)
                put("passportBirthDate", app.passportBirthDate)
                put("passportDepCode", app.passportDepCode)
                put("gender", app.gender)
                put("addrIndex", app.addrIndex)
                put("addrRegion", app.addrRegion)
                put("addrSettlement", app.addrSettlement)
                put("addrCity", app.addrCity)
                put("addrStreet", app.addrStreet)
                put("addrHouse", app.addrHouse)
                put("ogrn", app.ogrn)
                put("kpp", app.kpp)
                put("cmpShortName", app.cmpShortName)
                put("cmpFullName", app.cmpFullName)
                put("constituentDoc", app.constituentDoc)
                put("nameBranch", app.nameBranch)
                put("edsOwnerPosition", app.edsOwnerPosition)
                put("ownerPosition", app.ownerPosition)
                put("ownerSurname", app.ownerSurname)
                put("ownerName", app.ownerName)
                put("ownerPatronymic", app.ownerPatronymic)
                put("issuancePath", app.issuancePath)
            }
        // The whole application is kept as a single string value, which replaces any application
        // saved before.
        prefs.edit().putString(KEY_PENDING_APP, json.toString()).apply()
    }

    fun readPendingApplication(): CertificateApplication? {
        // A missing key returns null without parsing anything.
        val raw = prefs.getString(KEY_PENDING_APP, null) ?: return null
        // Any parse or construction failure becomes null instead of an exception, so a corrupt
        // stored value reads the same as no application.
        return runCatching {
            val json = JSONObject(raw)
            // A blank or missing issuancePath falls back to "person_app".
            val issuancePathRaw = json.optString("issuancePath").ifBlank { "person_app" }
            // optString yields "" for missing string fields and optInt yields 0 for missing
            // numeric fields, so older records that lack some properties still load.
            CertificateApplication(
                surname = json.optString("surname"),
                name = json.optString("name"),
                patronymic = json.optString("patronymic"),
                inn = json.optString("inn"),
                innfl = json.optString("innfl"),
                snils = json.optString("snils"),
                email = json.optString("email"),
                phone = json.optString("phone"),
                clientProfile = json.optInt("clientProfile"),
                passportDocType = json.optInt("passportDocType"),
                passportSeria = json.optString("passportSeria"),
                passportNumber = json.optString("passportNumber"),
                passportIssuedBy = json.optString("passportIssuedBy"),
                passportIssueDate = json.optString("passportIssueDate"),
                passportBirthDate = json.optString("passportBirthDate"),
                passportDepCode = json.optString("passportDepCode"),
                gender = json.optString("gender"),
                addrIndex = json.optString("addrIndex"),
                addrRegion = json.optString("addrRegion"),
                addrSettlement = json.optString("addrSettlement"),
                addrCity = json.optString("addrCity"),
                addrStreet = json.optString("addrStreet"),
                addrHouse = json.optString("addrHouse"),
                ogrn = json.optString("ogrn"),
                kpp = json.optString("kpp"),
                cmpShortName = json.optString("cmpShortName"),
                cmpFullName = json.optString("cmpFullName"),
                constituentDoc = json.optString("constituentDoc"),
                nameBranch = json.optString("nameBranch"),
                edsOwnerPosition = json.optString("edsOwnerPosition"),
                ownerPosition = json.optString("ownerPosition"),
                ownerSurname = json.optString("ownerSurname"),
                ownerName = json.optString("ownerName"),
                ownerPatronymic = json.optString("ownerPatronymic"),
                issuancePath = issuancePathRaw,
            )
        }.getOrNull()
    }

    /** `null` или 0 удаляют сохранённый ID. */
    fun savePendingApplicationId(id: Int?) {
        // 0 serves as the "no ID" marker: saving 0 removes the key, and the read side turns a
        // stored or default 0 into null.
        if (id == null || id == 0) {
            prefs.edit().remove(KEY_PENDING_APP_ID).apply()
        } else {
            prefs.edit().putInt(KEY_PENDING_APP_ID, id).apply()
        }
    }

    fun readPendingApplicationId(): Int? =
        prefs.getInt(KEY_PENDING_APP_ID, 0).takeIf { it != 0 }

    /**
     * Запись в ЦО, сохраняемая в виде JSON. `null` удаляет запись.
     */
    fun saveCaBooking(booking: CaBookingRecord?) {
        // null removes the stored booking and returns before any JSON is built.
        if (booking == null) {
            prefs.edit().remove(KEY_CA_BOOKING).apply()
            return
        }
        val json =
            JSONObject().apply {
                put("applicationId", booking.applicationId)
                put("officeId", booking.officeId)
                put("city", booking.city)
                put("address", booking.address)
                put("slot", booking.slot)
            }
        prefs.edit().putString(KEY_CA_BOOKING, json.toString()).apply()
    }

    fun readCaBooking(): CaBookingRecord? {
        val raw = prefs.getString(KEY_CA_BOOKING, null) ?: return null
        // Malformed JSON becomes null through getOrNull.
        return runCatching {
            val json = JSONObject(raw)
            // Запись без слота считается отсутствующей.
            val slot = json.optString("slot").takeIf { it.isNotBlank() } ?: return null
            // A missing applicationId becomes 0, and missing office, city or address fields become
            // empty strings.
            CaBookingRecord(
                applicationId = json.optInt("applicationId", 0),
                officeId = json.optString("officeId"),
                city = json.optString("city"),
                address = json.optString("address"),
                slot = slot,
            )
        }.getOrNull()
    }

    /**
     * `true` сохраняет выбор выдачи в офисе, `false` удаляет флаг.
     */
    fun saveVydachaVOfise(vybrana: Boolean) {
        // Only true is ever written; removing the key on false gives the same result as storing
        // false, because the read side defaults to false.
        if (vybrana) {
            prefs.edit().putBoolean(KEY_VYDACHA_V_OFISE, true).apply()
        } else {
            prefs.edit().remove(KEY_VYDACHA_V_OFISE).apply()
        }
    }

    fun readVydachaVOfise(): Boolean = prefs.getBoolean(KEY_VYDACHA_V_OFISE, false)

    /**
     * PREFS_NAME names the shared bucket and is also the prefix for every per-account bucket name
     * built by bucketName.
     */
    private companion object {
        const val PREFS_NAME = "trn_onboarding"
        const val META_PREFS_NAME = "trn_onboarding_meta"
        // The only key stored in the meta bucket; every other key below lives in the active
        // bucket.
        const val KEY_ACTIVE_ACCOUNT = "active_account"

        const val KEY_PROFILE_NAME = "profile_full_name"
        const val KEY_PROFILE_COMPANY = "profile_company"
        const val KEY_PROFILE_INN = "profile_inn"
        const val KEY_PROFILE_ROLE = "profile_role"

        const val KEY_UKEP_OWNER = "ukep_owner"
        const val KEY_UKEP_CA = "ukep_ca"
        const val KEY_UKEP_PROVIDER = "ukep_provider"
        const val KEY_UKEP_TYPE = "ukep_type"
        const val KEY_UKEP_STATUS = "ukep_status"
        const val KEY_UKEP_ISSUED = "ukep_issued"
        const val KEY_UKEP_THUMBPRINT = "ukep_thumbprint"
        const val KEY_UKEP_CONTAINER = "ukep_container"
        const val KEY_UKEP_INN = "ukep_inn"

        const val KEY_EDO_OPERATOR = "edo_operator"
        const val KEY_EDO_COMPANY = "edo_company"
        const val KEY_EDO_ROLE = "edo_role"
        const val KEY_EDO_STATUS = "edo_status"
        const val KEY_EDO_DOCS = "edo_docs"

        const val KEY_PERSONA = "persona"
        const val KEY_COMPLETE = "complete"
        const val KEY_INTRO_PENDING = "intro_pending_application_id"
        const val KEY_PENDING_APP = "pending_cert_application"
        const val KEY_PENDING_APP_ID = "pending_cert_application_id"
        const val KEY_CA_BOOKING = "ca_booking"
        const val KEY_VYDACHA_V_OFISE = "vydacha_v_ofise"
    }

    private fun readProfile(): UserProfile? {
        // The full name is the anchor: if it is absent there is no profile, even when the other
        // profile keys exist.
        val name = prefs.getString(KEY_PROFILE_NAME, null) ?: return null
        return UserProfile(
            fullName = name,
            companyName = prefs.getString(KEY_PROFILE_COMPANY, "").orEmpty(),
            inn = prefs.getString(KEY_PROFILE_INN, "").orEmpty(),
            role = UserRole.fromWire(prefs.getString(KEY_PROFILE_ROLE, null).orEmpty()),
        )
    }

    private fun readUkep(): UkepCertificate? {
        // The owner name is the anchor: without it the whole certificate is null.
        val owner = prefs.getString(KEY_UKEP_OWNER, null) ?: return null
        return UkepCertificate(
            ownerFullName = owner,
            issuerCa = prefs.getString(KEY_UKEP_CA, "").orEmpty(),
            provider = prefs.getString(KEY_UKEP_PROVIDER, "").orEmpty(),
            type = prefs.getString(KEY_UKEP_TYPE, "").orEmpty(),
            status = prefs.getString(KEY_UKEP_STATUS, "").orEmpty(),
            issuedAtEpochMs = prefs.getLong(KEY_UKEP_ISSUED, 0L),
            thumbprintHex = prefs.getString(KEY_UKEP_THUMBPRINT, null),
            containerName = prefs.getString(KEY_UKEP_CONTAINER, null),
            inn = prefs.getString(KEY_UKEP_INN, null),
        )
    }

    private fun readEdo(): EdoConnection? {
        // The operator is the anchor; a missing document count reads as 0.
        val operator = prefs.getString(KEY_EDO_OPERATOR, null) ?: return null
        return EdoConnection(
            operator = operator,
            companyName = prefs.getString(KEY_EDO_COMPANY, "").orEmpty(),
            role = prefs.getString(KEY_EDO_ROLE, "").orEmpty(),
            status = prefs.getString(KEY_EDO_STATUS, "").orEmpty(),
            documentsAvailable = prefs.getInt(KEY_EDO_DOCS, 0),
        )
    }
}
