package variants

import app.ui.handlers.AccountViewModel

/** The outage tracker card in its alternate colours and backgrounds (OutageItemBindingImpl tells it apart by its type). */
class AlternateAccountViewModel(accountNumber: String, deviceId: String?, servicePoint: String?) :
    AccountViewModel(accountNumber, deviceId, servicePoint)
