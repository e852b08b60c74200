package app.checkout

import android.app.Application
import api.ApiService

/**
 * The chat repository: the application (its content resolver reads attachments) and the API service.
 */
class AppServices(val application: Application, val api: ApiService)
