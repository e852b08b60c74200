package com.quarovex.saas.ma.ui.orders.base

import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import app.analytics4.TokenProvider
import app.common.viewBinding
import app.orderid.LifecycleCollectCoroutine
import app.orderid.OrderIdActivityArgs
import com.quarovex.saas.ma.databinding.ActivityOrderIdBinding
import kotlinx.coroutines.launch

/**
 * An order shown large, to hand over in the pharmacy: its number, status, store and lines; the
 * number can be read aloud.
 */
class OrderIdActivity : AppCompatActivity(), TokenProvider {

    val binding: ActivityOrderIdBinding by viewBinding(ActivityOrderIdBinding::bind)

    val args = navArgs<OrderIdActivityArgs>()

    var textToSpeech: TextToSpeech? = null

    override val primaryName: String
        get() = "Номер заказа"

    override val secondaryName: String?
        get() = args.value.source

    override suspend fun fetchData(): Any? = mapOf("Заказ" to mapOf("Id" to args.value.order.id))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.quarovex.saas.directions.R.layout.activity_order_id)
        val order = args.value.order
        binding.displayNumber.text = order.displayNumber ?: order.id.toString()
        binding.status.text = order.status.name
        binding.store.text = listOfNotNull(order.store.getBrand(), order.store.slug).joinToString(", ")
        binding.items.text = order.items.joinToString("\n") { "${it.name} × ${it.quantity}" }
        lifecycleScope.launch {
            LifecycleCollectCoroutine(this@OrderIdActivity, Lifecycle.State.STARTED, this@OrderIdActivity).run()
        }
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        super.onDestroy()
    }
}
