// Stand-in for the app's REST server, which does not exist here: a JDK HTTP server with Gson,
// serving only the endpoints that ApiService and NoticeApi call. Its state lives in memory,
// seeded from seed.json beside this file: users, sessions, balances, bids, withdrawals, bank details.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

class StubServer(port: Int, seedFile: File = File("stubs/server/seed.json")) {
    class User(val username: String, val phone: String, var password: String) {
        var balance = 0.0
        var bankDetails: JsonObject? = null
        var pushToken: String? = null
        val bids = mutableListOf<Map<String, Any>>()
        val transactions = mutableListOf<Map<String, Any>>()
    }

    private val gson = Gson()
    val seed: JsonObject = gson.fromJson(seedFile.readText(), JsonObject::class.java)
    val users = mutableMapOf<String, User>()
    val sessions = mutableMapOf<String, User>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        http.createContext("/api/") { exchange ->
            try {
                val (status, body) = route(exchange)
                val bytes = gson.toJson(body).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            } catch (e: Exception) {
                exchange.sendResponseHeaders(500, -1)
            } finally {
                exchange.close()
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun reply(success: Boolean, message: String, extra: Map<String, Any?> = emptyMap()) =
        200 to mapOf("success" to success, "message" to message) + extra

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val query = exchange.requestURI.query.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        val body = if (exchange.requestMethod == "POST") {
            gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
        } else JsonObject()
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }
        val post = exchange.requestMethod == "POST"
        val marketPath = Regex("markets/([^/]+)/(live-result|chart)").matchEntire(path)
        return when {
            path == "register" -> register(body)
            path == "login" -> login(body)
            path == "maintenance" -> 200 to seed["maintenance"]
            path == "markets" -> 200 to seed["markets"]
            path == "contact-settings" -> 200 to seed["contactSettings"]
            path == "upi-merchants" -> 200 to seed["upiMerchants"]
            path == "notice" -> 200 to mapOf("notice" to seed["notice"].asString)
            path == "notifications" -> 200 to seed["notifications"]
            marketPath != null -> marketResults(marketPath.groupValues[1], marketPath.groupValues[2], query)
            user == null -> 401 to mapOf("success" to false, "message" to "Please log in")
            path == "wallet/balance" -> 200 to mapOf("balance" to user.balance)
            path == "profile" -> 200 to mapOf("username" to user.username, "phone" to user.phone, "balance" to user.balance)
            path == "transactions" -> 200 to user.transactions.reversed()
            path == "bids" && post -> placeBids(user, body)
            path == "bids" -> 200 to user.bids.reversed()
            path == "bank-details" && post -> saveBankDetails(user, body)
            path == "bank-details" -> 200 to user.bankDetails
            path == "addMoney" -> addMoney(user, body)
            path == "withdraw" -> withdraw(user, body)
            path == "change-password" -> changePassword(user, body)
            path == "push-token" -> { user.pushToken = body.text("token"); reply(true, "Token saved") }
            else -> 404 to mapOf("success" to false, "message" to "Not found")
        }
    }

    private fun JsonObject.text(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()

    private fun session(user: User, message: String): Pair<Int, Any?> {
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return reply(true, message, mapOf("token" to token, "userName" to user.username))
    }

    private fun register(body: JsonObject): Pair<Int, Any?> {
        val (username, phone, password) = listOf("username", "phone", "password").map { body.text(it) }
        return when {
            username.isEmpty() || password.isEmpty() -> reply(false, "Username, phone and password are required")
            phone.length != 10 -> reply(false, "Phone number must have 10 digits")
            phone in users -> reply(false, "This phone number is already registered")
            else -> session(User(username, phone, password).also { users[phone] = it }, "Registration successful")
        }
    }

    private fun login(body: JsonObject): Pair<Int, Any?> {
        val user = users[body.text("phone")]
        return if (user == null || user.password != body.text("password")) reply(false, "Invalid phone number or password")
        else session(user, "Login successful")
    }

    private fun marketResults(marketId: String, kind: String, query: Map<String, String>): Pair<Int, Any?> {
        val results = seed["results"].asJsonArray.map { it.asJsonObject }.filter { it.text("marketId") == marketId }
            .sortedByDescending { it.text("date") }
        if (kind == "live-result") {
            val latest = results.firstOrNull()
            return 200 to (latest ?: mapOf("marketId" to marketId, "displayResult" to "***-**-***", "date" to LocalDate.now().toString()))
        }
        val inRange = results.filter { r ->
            (query["startDate"]?.let { r.text("date") >= it } ?: true) && (query["endDate"]?.let { r.text("date") <= it } ?: true)
        }
        return 200 to mapOf("marketId" to marketId, "totalResults" to inRange.size, "results" to inRange)
    }

    private fun record(user: User, type: String, amount: Double, description: String) {
        user.balance += amount
        user.transactions += mapOf(
            "type" to type, "amount" to amount, "balanceAfter" to user.balance,
            "description" to description, "createdAt" to LocalDateTime.now().withNano(0).toString()
        )
    }

    private fun addMoney(user: User, body: JsonObject): Pair<Int, Any?> {
        val amount = body["amount"]?.asDouble ?: 0.0
        if (amount <= 0) return reply(false, "Enter a valid amount")
        record(user, "deposit", amount, "Added by UPI to ${body.text("merchantName")} (${body.text("transactionId")})")
        return reply(true, "Wallet credited", mapOf("newBalance" to user.balance))
    }

    private fun withdraw(user: User, body: JsonObject): Pair<Int, Any?> {
        val amount = body["amount"]?.asDouble ?: 0.0
        return when {
            amount <= 0 -> reply(false, "Enter a valid amount")
            user.bankDetails == null -> reply(false, "Please add your bank details first")
            amount > user.balance -> reply(false, "Insufficient balance")
            else -> {
                record(user, "withdrawal", -amount, "Withdrawal to bank")
                reply(true, "Withdrawal requested", mapOf("newBalance" to user.balance))
            }
        }
    }

    private fun saveBankDetails(user: User, body: JsonObject): Pair<Int, Any?> {
        val required = listOf("accountHolderName", "accountNumber", "bankName", "ifscCode")
        if (required.any { body.text(it).isEmpty() }) return reply(false, "Please fill in all bank details")
        user.bankDetails = body
        return reply(true, "Bank details saved")
    }

    private fun placeBids(user: User, body: JsonObject): Pair<Int, Any?> {
        val market = seed["markets"].asJsonArray.map { it.asJsonObject }.find { it.text("id") == body.text("marketId") }
        val bids = body["bids"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        val total = bids.sumOf { it["points"].asDouble }
        return when {
            market == null -> reply(false, "Unknown market")
            !market.text("marketStatus").equals("Open", ignoreCase = true) -> reply(false, "${market.text("marketName")} is closed")
            bids.isEmpty() -> reply(false, "No bids to place")
            total > user.balance -> reply(false, "Insufficient balance: bids total ₹$total, wallet ₹${user.balance}")
            else -> {
                val now = LocalDateTime.now().withNano(0).toString()
                bids.forEach { bid ->
                    user.bids += mapOf(
                        "marketName" to market.text("marketName"), "gameType" to body.text("gameType"), "number" to bid.text("number"),
                        "points" to bid["points"].asDouble, "session" to bid.text("session"), "createdAt" to now
                    )
                }
                record(user, "bid", -total, "Bids on ${market.text("marketName")}")
                reply(true, "${bids.size} bids placed", mapOf("newBalance" to user.balance))
            }
        }
    }

    private fun changePassword(user: User, body: JsonObject): Pair<Int, Any?> = when {
        body.text("oldPassword") != user.password -> reply(false, "Old password is incorrect")
        body.text("newPassword").isEmpty() -> reply(false, "Enter a new password")
        else -> { user.password = body.text("newPassword"); reply(true, "Password changed") }
    }
}
