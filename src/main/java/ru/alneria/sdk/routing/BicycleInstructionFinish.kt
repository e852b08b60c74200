/*
 * Stateless marker for the end of a bicycle route; all instances compare equal.
 */
package ru.alneria.sdk.routing

/**
 * Завершение маршрута на велосипеде.
 */
public class BicycleInstructionFinish {
public companion object {

}

public override fun equals(other: Any?): Boolean {
return other is BicycleInstructionFinish
}

public override fun hashCode(): Int {
// Class-derived hash matches the class-only equality above.
return BicycleInstructionFinish::class.java.hashCode()
}

public override fun toString(): String {
return "BicycleInstructionFinish()"
}
}
