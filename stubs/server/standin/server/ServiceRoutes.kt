// Stand-in (not the product): first versions of the start, stop and move service paths of the
// replacement API server (address, street and unit lookups, ZIP check, workdays, stop
// verification and request, move eligibility and request). The service feature deepens them here.
package standin.server

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object ServiceRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.post("anon/{opco}/address/lookup") { call ->
            val text = (call.body.str("address") ?: call.body.str("street") ?: call.body.str("Address") ?: "").uppercase().replace(" ", "")
            val zip = call.body.str("zip") ?: call.body.str("zipcode") ?: call.body.str("zipCode") ?: call.body.str("ZipCode")
            Reply.ok(addresses(call).filter { a -> (zip == null || a.str("ZipCode") == zip) && (text.isEmpty() || a.str("CompressedAddress")!!.contains(text)) }
                .map { a -> Json.copyObj(a).also { it.remove("units"); it["meterInfo"] = listOf(linkedMapOf("meterID" to "M-" + a.str("PremiseID"), "meterType" to "ELEC", "isResidential" to true)) } })
        }
        server.post("anon/{opco}/address/streets") { call ->
            val zip = call.body.str("zip") ?: call.body.str("zipCode")
            val prefix = (call.body.str("street") ?: call.body.str("address") ?: "").uppercase()
            Reply.ok(addresses(call).filter { zip == null || it.str("ZipCode") == zip }.map { it.str("Address")!! }
                .filter { it.uppercase().contains(prefix) }.distinct())
        }
        server.post("anon/{opco}/address/units") { call ->
            val premise = call.body.str("premiseId") ?: call.body.str("PremiseID") ?: call.body.str("AddressMrID")
            // A building is found by its own premise, by one of its units' premises or by its street.
            val address = addresses(call).firstOrNull { a -> a.str("PremiseID") == premise || a.objects("units").any { it.str("premiseID") == premise } || a.str("Address").equals(call.body.str("address"), true) }
                ?: throw ApiError(404, "FN-ADDR-NOTFOUND", "Address not found")
            Reply.ok(address.objects("units").map { linkedMapOf("premiseID" to it["premiseID"], "suiteNumber" to it["suiteNumber"]) })
        }
        server.get("anon/BGE/zipcode/validate/{zip}") { call ->
            val zip = call.param("zip")
            Reply.ok(linkedMapOf("isValidZipCode" to (zip.length == 5 && addresses(call).any { it.str("ZipCode") == zip })))
        }
        server.post("anon/{opco}/service/workdays") { call ->
            val holidays = call.state.root.list("holidays").orEmpty().map { it.toString() }.toSet()
            val days = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
                .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY && it.toString() !in holidays }
                .take(30).map { linkedMapOf("key" to it.toString(), "value" to it.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))) }.toList()
            Reply.ok(linkedMapOf("WorkDayList" to days))
        }
        server.post("anon/{opco}/service/stop/verification") { call ->
            val (details, account) = requestAccount(call)
            Reply.ok(linkedMapOf("StartStopMoveServiceDetails" to details, "AppointmentExists" to false, "AppointmentRequired" to false,
                "CanStop" to (account.obj("stop") == null), "IspartialStop" to false, "StopExists" to (account.obj("stop") != null),
                "RCDCapable" to (account.obj("details")!!.bool("isAMIAccount") ?: false), "ServiceLists" to serviceLists(account)))
        }
        server.post("anon/{opco}/service/residential/stop") { call ->
            val (details, account) = requestAccount(call)
            if (account.obj("stop") != null) throw ApiError(400, "FN-STOP-EXISTS", "A stop request already exists for this account")
            val date = details.str("StopServiceDate") ?: throw ApiError(400, "TC-REQ-INVALID", "StopServiceDate is required")
            account["stop"] = linkedMapOf("date" to date, "finalBillAddress" to details["StopServiceAddress"])
            Reply.ok(linkedMapOf("IsManualCallResult" to false, "ConfirmationMessage" to "Your stop request is confirmed.",
                // The final bill goes to the email given, else to the one on the account.
                "finalBillEmail" to (details["EmailAddress"] ?: account.obj("details")!!.obj("CustomerInfo")?.str("emailAddress") ?: ""),
                "HasError" to false, "isResolved" to true, "ErrorMessage" to null, "accountNumber" to details["AccountNumber"], "appointmentRequested" to false,
                "stopDate" to date, "finalBillAddress" to details["StopServiceAddress"], "stopAddress" to details["StopServiceAddress"]))
        }
        server.post("anon/{opco}/seamless/move_eligibility") { call ->
            val (_, account) = requestAccount(call)
            val seamless = account.obj("details")!!.bool("isAMIAccount") ?: false
            Reply.ok(linkedMapOf("seamlessflag" to seamless, "queryStartPayload" to if (!seamless) null else linkedMapOf(
                "StartServiceResultForSecondStep" to linkedMapOf("ServiceOrderID" to call.state.nextId("SO-"), "PackageID" to call.state.nextId("PK-"),
                    "RCDCapable" to true, "ServiceOff" to false, "AppointmentRequired" to false), "Noun" to "StartService")))
        }
        server.post("anon/{opco}/service/residential/move") { call ->
            val (details, account) = requestAccount(call)
            val start = details.obj("StartServiceAddress") ?: throw ApiError(400, "TC-REQ-INVALID", "StartServiceAddress is required")
            if (account.obj("move") != null) throw ApiError(400, "FN-MOVE-EXISTS", "A move request already exists for this account")
            // Service starts at a premise: a house's own, or in a building of several units the unit's.
            val premises = addresses(call).flatMap { a -> a.objects("units").map { it.str("premiseID") }.ifEmpty { listOf(a.str("PremiseID")) } }
            if (start.str("PremiseID") !in premises) throw ApiError(400, "FN-PREMISE-INVALID", "StartServiceAddress.PremiseID is not a premise that service can start at")
            val confirmation = call.state.nextId("MV-")
            account["move"] = linkedMapOf("confirmationNumber" to confirmation, "start" to start, "startDate" to details["StartServiceDate"], "stopDate" to details["StopServiceDate"], "rentOwn" to details["RentOwn"], "seamless" to details["SeamlessFlag"],
                "identification" to details["PrimaryCustPersIdentification"], "email" to details["EmailAddress"])
            Reply.ok(linkedMapOf("ConfirmationNumber" to confirmation, "StopServiceAddress" to details["StopServiceAddress"], "StartServiceAddress" to start,
                "BillingAddress" to details.obj("PrimaryCustInformation")?.get("BillingAddress")))
        }
    }

    private fun addresses(call: Call): List<Obj> = call.state.root.objects("addresses")

    /** The StartStopMoveDetails of the request body and the account it names. */
    private fun requestAccount(call: Call): Pair<Obj, Obj> {
        val details = call.body.obj("StartStopMoveDetails") ?: throw ApiError(400, "TC-REQ-INVALID", "StartStopMoveDetails is required")
        val number = details.str("AccountNumber") ?: throw ApiError(400, "TC-REQ-INVALID", "AccountNumber is required")
        val account = call.state.account(number) ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "Account not found")
        return details to account
    }

    private fun serviceLists(account: Obj): List<Obj> {
        val d = account.obj("details")!!
        return listOf(linkedMapOf("Stop" to true, "ServiceAgreementID" to "SA-" + d.str("accountNumber"), "Type" to (d.str("serviceType") ?: "ELECTRIC"),
            "SAType" to "RES", "SAStatus" to "ACTIVE", "SAEndDate" to null, "ServicePointID" to "SP-" + d.str("premiseNumber"),
            "Location" to d.objects("PremiseInfo").firstOrNull()?.obj("mainAddress")?.str("addressGeneral"), "AppointmentEnd" to null,
            "AppointmentStart" to null, "ErrorMessage" to null, "HasError" to false, "ConfirmationMessage" to null))
    }
}
