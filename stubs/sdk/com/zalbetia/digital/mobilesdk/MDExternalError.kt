// Stand-in for the vendor feedback SDK's error type (see ZalbetiaDigital.kt).
package com.zalbetia.digital.mobilesdk

class MDExternalError(val message: String?)
