package app.files

import android.os.Environment
import java.io.File

/**
 * Where a downloaded bill PDF is kept: the public downloads folder, one file per account and bill
 * date, so a bill downloaded once opens from the device afterwards.
 */
object ViewBinder {
    @JvmStatic
    fun billFileName(accountNumber: String, billDate: String?): String = "bill_${accountNumber}_$billDate.pdf"

    @JvmStatic
    fun billFile(accountNumber: String, billDate: String?): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), billFileName(accountNumber, billDate))
}
