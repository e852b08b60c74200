package app.order.flow

/** The string preference that FlowMapCollector's mode 0 hands on, wrapped as it reads it. */
class ExtraItemsAdapter(val value: String?)
