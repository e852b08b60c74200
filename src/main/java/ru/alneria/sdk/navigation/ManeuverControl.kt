/*
 * Drives a navigation overlay that shows the upcoming maneuver's icon, distance and road name,
 * plus an optional second row with an exit name or the icon of a closely following maneuver.
 * attachToModel subscribes to the model's route, state and route-position channels. Every event
 * recomputes both display states through the companion functions and applies them to the bound
 * views. Route attributes from the latest route event are cached in fields so that later state and
 * position events can reuse them. The main panel fades in and out through FadeAnimator, while the
 * second row switches its visibility directly.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.databinding.DgisNavigatorManeuverControlBinding
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.routing.CarInstructionRoundaboutType
import ru.alneria.sdk.routing.InstructionRouteAttribute
import ru.alneria.sdk.routing.InstructionRouteEntry
import ru.alneria.sdk.routing.RoadRuleRouteLongAttribute
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.compareTo
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.routing.plus
import ru.alneria.sdk.ui.FadeAnimator
import ru.alneria.sdk.ui.setResourceAndVisibility
import ru.alneria.sdk.ui.setTextAndVisibility

/** Виджет с информацией об следующем маневре */
public class ManeuverControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view. It must be initialized before the init block and
     * fadeAnimator, both of which read binding.root.
     */
    private val binding: DgisNavigatorManeuverControlBinding =
        DgisNavigatorManeuverControlBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    init {
        // Outside layout preview the panel starts invisible and only appears once
        // applyNextManeuverState receives a Maneuver state.
        if (!isInEditMode) {
            binding.root.visibility = View.INVISIBLE
        }
    }

    private val fadeAnimator: FadeAnimator = FadeAnimator(binding.root, 300.milliseconds)

    /**
     * These stay null until the first route event, so state or position events that arrive earlier
     * resolve to hidden states.
     */
    private var instructions: InstructionRouteAttribute? = null
    private var levels: RouteLevelInfoRouteLongAttribute? = null
    private var roadRules: RoadRuleRouteLongAttribute? = null

    /**
     * Describes what the main panel should show; the companion computes it and
     * applyNextManeuverState renders it.
     */
    sealed class NextManeuverState {
        object Hidden : NextManeuverState()

        /**
         * The icon and distance may be null, and roadName may be empty;
         * getNextManeuverStateForInstruction never builds one with all three missing.
         */
        class Maneuver(
            val icon: ManeuverIcon?,
            val distance: FormattedMeasure?,
            val roadName: String,
        ) : NextManeuverState()
    }

    private fun applyNextManeuverState(state: NextManeuverState) {
        when (state) {
            is NextManeuverState.Hidden -> fadeAnimator.visible = false
            is NextManeuverState.Maneuver -> {
                val constraintLayoutParams = binding.dgisNavigatorManeuverControlImage.layoutParams as ConstraintLayout.LayoutParams
                // When there is neither road name nor distance text, the image's end is tied to
                // the parent; otherwise the constraint is cleared. The modified params are then
                // reassigned so that the change takes effect.
                if (state.roadName.isBlank() && state.distance?.value?.isBlank() == true) {
                    constraintLayoutParams.endToEnd = ConstraintSet.PARENT_ID
                } else {
                    constraintLayoutParams.endToEnd = ConstraintSet.UNSET
                }
                binding.dgisNavigatorManeuverControlImage.layoutParams = constraintLayoutParams
                binding.dgisNavigatorManeuverControlImage.setResourceAndVisibility(state.icon?.resourceId)
                // A scaleX of -1 mirrors the icon horizontally, so one drawable can serve both
                // left and right variants.
                binding.dgisNavigatorManeuverControlImage.scaleX = if (state.icon?.flipped == true) -1f else 1f

                binding.dgisNavigatorManeuverControlStreet.setTextAndVisibility(state.roadName)
                binding.dgisNavigatorManeuverControlDistance.setTextAndVisibility(state.distance?.value)
                binding.dgisNavigatorManeuverControlMeasure.setTextAndVisibility(state.distance?.unit)

                fadeAnimator.visible = true
            }
        }
    }

    /**
     * Describes the secondary row: hidden, a text-only exit label, or text with the icon of the
     * following maneuver.
     */
    sealed class AdditionalManeuverState {
        object Hide : AdditionalManeuverState()

        class ShowExitName(
            val text: String,
        ) : AdditionalManeuverState()

        class ShowIconWithText(
            val text: String,
            val icon: ManeuverIcon?,
        ) : AdditionalManeuverState()
    }

    private fun applyAdditionalManeuverState(state: AdditionalManeuverState) {
        when (state) {
            is AdditionalManeuverState.Hide -> setAdditionalManeuverVisibility(false)
            is AdditionalManeuverState.ShowExitName -> showAdditionalManeuverExitName(state.text)
            is AdditionalManeuverState.ShowIconWithText ->
                showAdditionalManeuverIcon(
                    state.text,
                    state.icon
                )
        }
    }

    private fun setAdditionalManeuverVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the row's space in the layout while it is hidden.
        binding.dgisNavigatorManeuverControlAdditional.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun showAdditionalManeuverExitName(text: String) {
        setAdditionalManeuverVisibility(true)
        binding.dgisNavigatorManeuverControlAdditionalName.setTextAndVisibility(text)
        // GONE removes the icon from the layout so the exit name stands alone.
        binding.dgisNavigatorManeuverControlAdditionalImage.visibility = View.GONE
    }

    private fun showAdditionalManeuverIcon(text: String, icon: ManeuverIcon?) {
        setAdditionalManeuverVisibility(true)
        binding.dgisNavigatorManeuverControlAdditionalName.setTextAndVisibility(text)
        binding.dgisNavigatorManeuverControlAdditionalImage.setResourceAndVisibility(icon?.resourceId)
        binding.dgisNavigatorManeuverControlAdditionalImage.scaleX = if (icon?.flipped == true) -1f else 1f
    }

    /**
     * Each subscription handle goes into closeables. Each callback takes its own event value and
     * fills the rest from the model's current properties and the cached route attributes.
     */
    override fun attachToModel(model: Model) {
        closeables.add(
            model.routeChannel.connect { routeInfo ->
                instructions = routeInfo.route.instructions
                levels = routeInfo.route.levels
                roadRules = routeInfo.route.roadRules

                // Route positions without level info count as outdoor.
                val isIndoor = levels?.isIndoor(model.routePosition) ?: false
                applyNextManeuverState(getNextManeuverState(instructions, roadRules, model.routePosition, model.state, context, isIndoor))
                applyAdditionalManeuverState(
                    getAdditionalManeuverState(
                        instructions, roadRules, context,
                        model.state, model.routePosition, isIndoor
                    )
                )
            }
        )
        closeables.add(
            model.stateChannel.connect {
                val isIndoor = levels?.isIndoor(model.routePosition) ?: false
                applyNextManeuverState(getNextManeuverState(instructions, roadRules, model.routePosition, it, context, isIndoor))
                applyAdditionalManeuverState(
                    getAdditionalManeuverState(
                        instructions, roadRules, context,
                        it, model.routePosition, isIndoor
                    )
                )
            }
        )
        closeables.add(
            model.routePositionChannel.connect {
                val isIndoor = levels?.isIndoor(it) ?: false
                applyNextManeuverState(getNextManeuverState(instructions, roadRules, it, model.state, context, isIndoor))
                applyAdditionalManeuverState(getAdditionalManeuverState(instructions, roadRules, context, model.state, it, isIndoor))
            }
        )
    }

    /**
     * These functions are private and stateless; they derive display states from the route data
     * and position passed in.
     */
    public companion object {
        /**
         * Checks run in order: finished or missing data hides; a behind entry still within its
         * range wins; otherwise the ahead entry is used.
         */
        private fun getNextManeuverState(
            instructions: InstructionRouteAttribute?,
            roadRules: RoadRuleRouteLongAttribute?,
            routePosition: RoutePoint?,
            state: State,
            context: Context,
            isIndoor: Boolean,
        ): NextManeuverState {
            if (state == State.FINISHED) {
                return NextManeuverState.Hidden
            }

            if (instructions == null || routePosition == null || isIndoor) {
                return NextManeuverState.Hidden
            }

            val backwardEntry = instructions.findNearBackward(routePosition)
            // For example, with an entry at 500 and a range of 40, a position of 530 keeps showing
            // that instruction, while 550 moves on to the forward entry.
            if (backwardEntry != null && routePosition <= (backwardEntry.point + backwardEntry.value.range)) {
                return getNextManeuverStateForInstruction(backwardEntry, roadRules, routePosition, context)
            }

            val forwardEntry = instructions.findNearForward(routePosition)
            if (forwardEntry != null) {
                return getNextManeuverStateForInstruction(forwardEntry, roadRules, routePosition, context)
            }

            return NextManeuverState.Hidden
        }

        private fun getNextManeuverStateForInstruction(
            instructionEntry: InstructionRouteEntry,
            roadRules: RoadRuleRouteLongAttribute?,
            routePosition: RoutePoint,
            context: Context,
        ): NextManeuverState {
            val instruction = instructionEntry.value

            if (instruction.extraInstructionInfo.isIndoorInstruction())
                return NextManeuverState.Hidden

            // The road rule is looked up at the current position, not at the maneuver's point.
            val roadRule = roadRules?.entry(routePosition)?.value
            val icon = ManeuverControlKt.toIcon(instruction, roadRule)
            // For a forward entry at 1250.7 m ahead this gives 1250. For a backward entry the
            // difference is zero or negative, so distance becomes null and no number is shown.
            val meters = (instructionEntry.point - routePosition).meters.toInt()
            val distance = if (meters > 0) {
                formatMeters(meters, context)
            } else {
                null
            }
            val roadName = instruction.roadName

            // Hidden is returned only when there is no icon, no distance and no road name.
            return if (icon != null || distance != null || roadName.isNotEmpty()) {
                NextManeuverState.Maneuver(icon, distance, roadName)
            } else {
                NextManeuverState.Hidden
            }
        }

        /**
         * Returns the first case that matches, in order: hidden conditions, roundabout exit label,
         * crossroad or U-turn exit name, then a nearby following maneuver.
         */
        private fun getAdditionalManeuverState(
            instructions: InstructionRouteAttribute?,
            roadRules: RoadRuleRouteLongAttribute?,
            context: Context,
            state: State,
            routePosition: RoutePoint?,
            isIndoor: Boolean,
        ): AdditionalManeuverState {
            if (state == State.FINISHED) {
                return AdditionalManeuverState.Hide
            }

            if (instructions == null || routePosition == null || isIndoor) {
                return AdditionalManeuverState.Hide
            }

            val nextEntry = instructions.findNearForward(routePosition)
                ?: return AdditionalManeuverState.Hide

            val nextInstruction = nextEntry.value
            val nextManeuver = NavigationGlobal.getInstructionManeuver(nextInstruction.extraInstructionInfo)

            // первая инструкция маршрута: проезд прямо или финиш
            if (nextEntry == instructions.first &&
                (nextManeuver == InstructionManeuver.CROSSROAD_STRAIGHT ||
                    nextManeuver == InstructionManeuver.FINISH)
            ) {
                // On the route's first instruction, a straight crossing or a finish gets no extra
                // row.
                return AdditionalManeuverState.Hide
            }

            // при круговом движении добавляем название выезда, если возможно
            val roundabout = nextInstruction.extraInstructionInfo.getAsCarRoundabout()
            if (roundabout != null) {
                // Roundabout EXIT instructions get no extra row. Otherwise exitName is preferred
                // over exitNumber, and if both are absent the checks fall through to crossroad and
                // U-turn.
                if (roundabout.type == CarInstructionRoundaboutType.EXIT) {
                    return AdditionalManeuverState.Hide
                }
                if (roundabout.exitName.isNotEmpty()) {
                    return AdditionalManeuverState.ShowExitName(roundabout.exitName)
                }
                if (roundabout.exitNumber > 0) {
                    // The exit number is formatted into a localized string, for example exit 3
                    // when exitNumber is 3.
                    val text = context.resources.getString(ResourceIds.string.dgis_navi_maneuver_exit_number, roundabout.exitNumber)
                    return AdditionalManeuverState.ShowExitName(text)
                }
            }

            // при перекрестке добавляем название выезда, если возможно
            val crossroad = nextInstruction.extraInstructionInfo.getAsCarCrossroad()
            if (crossroad != null && crossroad.exitName.isNotEmpty()) {
                val text = context.resources.getString(ResourceIds.string.dgis_navi_maneuver_exit_named, crossroad.exitName)
                return AdditionalManeuverState.ShowExitName(text)
            }

            // при развороте добавляем название выезда, если возможно
            val uTurn = nextInstruction.extraInstructionInfo.getAsCarUturn()
            if (uTurn != null && uTurn.exitName.isNotEmpty()) {
                val text = context.resources.getString(ResourceIds.string.dgis_navi_maneuver_exit_named, uTurn.exitName)
                return AdditionalManeuverState.ShowExitName(text)
            }

            val distanceToNear = (nextEntry.point - routePosition).meters.toInt()
            // Maneuvers more than 1000 m ahead hide the row; for example, 1500 m hides it and 800
            // m continues to the checks below.
            if (1000 < distanceToNear) {
                return AdditionalManeuverState.Hide
            }

            // The search starts 1000 RouteDistance units beyond the next entry's point. It hides
            // the row if no entry is found from there.
            val nearAfterNextEntry = instructions.findNearForward(
                RoutePoint(
                    nextEntry.point.distance + RouteDistance(1000)
                )
            ) ?: return AdditionalManeuverState.Hide

            // An entry whose maneuver kind is NONE does not count as a following maneuver.
            if (NavigationGlobal.getInstructionManeuver(nearAfterNextEntry.value.extraInstructionInfo) == InstructionManeuver.NONE) {
                return AdditionalManeuverState.Hide
            }

            // The row is shown only if the found entry lies within 50 m of the next one; for
            // example, 30 m shows it and 80 m hides it.
            if ((nearAfterNextEntry.point - nextEntry.point).meters.toInt() > 50) {
                return AdditionalManeuverState.Hide
            }

            // Unlike the main panel, the road rule is taken at the following maneuver's point. The
            // label is the next-maneuver string formatted with an empty argument, with whitespace
            // trimmed.
            val roadRule = roadRules?.entry(nearAfterNextEntry.point)?.value
            return AdditionalManeuverState.ShowIconWithText(
                context.resources.getString(ResourceIds.string.dgis_navi_maneuver_next, "").trim(),
                ManeuverControlKt.toIcon(nearAfterNextEntry.value, roadRule)
            )
        }
    }
}
