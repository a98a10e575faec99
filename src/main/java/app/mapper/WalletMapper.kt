package app.mapper

import java.time.format.DateTimeFormatter

/** Formats of the wallet's payment methods. */
object WalletMapper {
    /** A card's expiry "MM/yy" read as a date once a day is put in front: "28/MM/yy". */
    val expiryDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yy")
}
