// State of the backend stand-in (see BackendServer): everything the app sends is kept here, in memory.
package backend

class User(val id: String, val phone: String, val createdAt: String) {
    var name = ""
    var company = ""
    var inn = ""
    var role = "driver"
    var onboardingCompleted = false
    var email = ""
    val deviceTokens = LinkedHashMap<String, String>()
}

class Verification(val id: String, val phone: String, val deviceId: String, val code: String, val expires: Long) {
    var attempts = 0
    var used = false
}

class Session(
    val access: String, val refresh: String, val userId: String, val deviceId: String,
    val accessExpires: Long, val refreshExpires: Long,
)

class Doc(val id: String, val number: String, val driverPhone: String, val fields: Map<String, Any?>, val createdAt: String) {
    var ownerId: String? = null
    var status = "need_sign"
    var pendingAction: String? = fields["pendingAction"] as? String ?: "t2"
    var updatedAt = createdAt
    var reservations: String? = null
    var refusalReason: String? = null
    var mcdId: String? = null
    val history = ArrayList<Map<String, Any?>>()
    val files = LinkedHashMap<String, DocFile>()
    fun field(name: String): String = fields[name] as? String ?: ""
}

class DocFile(val id: String, val kind: String, val filename: String, val type: String, val bytes: ByteArray)

class SignRequest(val id: String, val docId: String, val action: String, val mcdId: String?, val reservations: Any?, val xml: ByteArray) {
    var used = false
}

class Notice(val id: String, val userId: String, val kind: String, val title: String, val body: String, val entityId: String?, val createdAt: String) {
    var read = false
}

class Conversation(val id: String, val userId: String, val category: String, val createdAt: String) {
    var status = "open"
    var updatedAt = createdAt
    var unreadForClient = 0
    var unreadForOperator = 0
    var closedAt: String? = null
    var closedBy: String? = null
}

class SupportMessage(val id: Long, val conversationId: String, val role: String, val senderId: String, val senderName: String, val body: String, val createdAt: String)

class SupportEvent(val seq: Long, val userId: String, val event: String, val data: String)

class Mcd(val id: String, val number: String, val powers: List<String>, val principal: String, val principalInn: String, val validFrom: String?, val validUntil: String?) {
    var ownerId: String? = null
    var status = "linked"
}

class McdJob(val id: String, val mcd: Mcd, val userId: String, val started: Long, val error: String?)

class Invoice(val id: String, val userId: String, val plan: Plan, val email: String?, val createdAt: String) {
    var status = "pending"
}

class Plan(val id: String, val name: String, val kind: String, val limit: Int, val priceRub: Int, val days: Int, val description: String)

class Purchase(val plan: Plan, val startAt: Long, val endAt: Long) {
    var used = 0
}

class CertApplication(val id: Long, val userId: String, var request: Map<String, Any?>, val createdAt: String) {
    var status = "created"
    var issuancePath = request["issuancePath"] as? String ?: ""
    var officeId: String? = null
    var slot: String? = null
    var bookedAt: String? = null
    var qr: String? = null
    var certificateId: String? = null
    val files = HashMap<Int, Pair<String, String>>()
}

class Certificate(val id: String, val userId: String, val subject: String, val keys: java.security.KeyPair, val x509: java.security.cert.X509Certificate)

class EdoConnection(val operator: String, val inn: String, val companyName: String, var status: String, val subscriberId: String?, var updatedAt: String) {
    var message: String? = null
}

class KonturFlow(val userCode: String, val expires: Long) {
    var status = "pending"
}

class CpkeyDocument(val id: String, val userId: String, val bytes: ByteArray, val fileName: String?, val type: String?)

class CpkeyOperation(val id: String, val userId: String, val documentIds: List<String>, val certificateId: String) {
    var status = "created"
    var code: String? = null
    var refId: String? = null
    val signedIds = ArrayList<String>()
}

class Store {
    val users = LinkedHashMap<String, User>()
    val verifications = HashMap<String, Verification>()
    val otpSent = HashMap<String, MutableList<Long>>()
    val sessions = HashMap<String, Session>()
    val refreshTokens = HashMap<String, Session>()
    val documents = LinkedHashMap<String, Doc>()
    val signRequests = HashMap<String, SignRequest>()
    val signFailures = ArrayList<Map<String, Any?>>()
    val notices = ArrayList<Notice>()
    val conversations = LinkedHashMap<String, Conversation>()
    val messages = ArrayList<SupportMessage>()
    val events = ArrayList<SupportEvent>()
    val mcds = LinkedHashMap<String, Mcd>()
    val mcdDrafts = HashMap<String, Mcd>()
    val mcdJobs = HashMap<String, McdJob>()
    val invites = HashMap<String, String>()
    val invoices = LinkedHashMap<String, Invoice>()
    val purchases = HashMap<String, MutableList<Purchase>>()
    val applications = LinkedHashMap<Long, CertApplication>()
    val certificates = LinkedHashMap<String, Certificate>()
    val edo = HashMap<String, LinkedHashMap<String, EdoConnection>>()
    val kontur = HashMap<String, KonturFlow>()
    val sbisSessions = HashMap<String, String>()
    val cpkeyTokens = HashMap<String, Pair<String, Long>>()
    val cpkeyDocuments = HashMap<String, CpkeyDocument>()
    val cpkeyOperations = HashMap<String, CpkeyOperation>()
    val posts = ArrayList<Map<String, Any?>>()
    var updateConfig: Map<String, Any?>? = mapOf("min_supported_version" to "1.0.0", "latest_version" to "1.2.0")
    var nextNumber = 1L

    fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }
    fun next(): Long = nextNumber++
}
