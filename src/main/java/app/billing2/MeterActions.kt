package app.billing2

import app.di.AppConfig

// The guest outage calls of MeterRepositoryImpl, each run only when the returned lambda is invoked.

fun FetchMeterInfoAction(repository: MeterRepositoryImpl, params: Map<String, String>) =
    suspend { repository.networkManager.networkInterface.pingMeter(AppConfig.flavor.code, params) }

fun FetchMeterPrecheckAction(repository: MeterRepositoryImpl, params: Map<String, String>) =
    suspend { repository.networkManager.networkInterface.precheckMeterPing(AppConfig.flavor.code, params) }

/** Looks the outage accounts up by account number alone. */
fun FetchAccountListAction(repository: MeterRepositoryImpl, accountNumber: String) =
    suspend { repository.networkManager.networkInterface.queryOutageStatus(AppConfig.flavor.code, mapOf("account_number" to accountNumber)) }

fun FetchAccountListByPhoneAction(repository: MeterRepositoryImpl, params: Map<String, String>) =
    suspend { repository.networkManager.networkInterface.queryOutageStatus(AppConfig.flavor.code, params) }

fun ReportOutageAction(repository: MeterRepositoryImpl, entity: com.draratix.mobile.service.entity.ReportOutageEntity) =
    suspend { repository.networkManager.networkInterface.reportOutage(AppConfig.flavor.code, entity) }

/** The signed-in account's outage status. */
fun FetchOutagesAction(repository: MeterRepositoryImpl, accountNumber: String) =
    suspend { repository.networkManager.networkInterface.getOutages(accountNumber, null, null) }
