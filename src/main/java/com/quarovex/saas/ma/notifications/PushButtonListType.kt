/*
 * Captures the generic ArrayList<PushButton> type that Gson needs to parse the buttons JSON.
 */
package com.quarovex.saas.ma.notifications

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class PushButtonListType : TypeToken<ArrayList<PushButton>>()
