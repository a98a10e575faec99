/*
 * Invoking an instance only writes a fixed init message to the default logger.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.log.DXALogger

class InitLogAction {
    operator fun invoke() {
        DXALogger.default.log("init method called.")
    }
}
