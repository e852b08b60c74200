package com.quarovex.saas.directions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The app shell's jobs from the program's start: an `ma://` link, the in-app update. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {

    @Test
    fun maLinkOpensItsScreen(): Unit = AppRunner().use { run ->
        run.startHome()
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/how-to-order")))
        run.runUntil("how to order") { "Как заказать" in screenTexts() && "Частые вопросы" in screenTexts() }
    }

    /** The app builds its update manager with Play's factory; here the factory hands out Play's fake. */
    @Implements(AppUpdateManagerFactory::class)
    class ShadowUpdateManagerFactory {
        companion object {
            lateinit var manager: AppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    @Test
    @Config(shadows = [ShadowUpdateManagerFactory::class],
        instrumentedPackages = ["com.google.android.play.core.appupdate.AppUpdateManagerFactory"])
    fun availableUpdateIsDownloadedAndInstalled(): Unit = AppRunner().use { run ->
        val update = FakeAppUpdateManager(run.app).apply { setUpdateAvailable(2) }
        ShadowUpdateManagerFactory.manager = update
        run.startHome()
        run.runUntil("the update's confirmation") { update.isConfirmationDialogVisible }
        update.userAcceptsUpdate()
        update.downloadStarts()
        update.downloadCompletes()
        run.runUntil("the update-ready dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Новая версия загружена. Установить её?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.runUntil("the install") { update.isInstallSplashScreenVisible }
    }
}
