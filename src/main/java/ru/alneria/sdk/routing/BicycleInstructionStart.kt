/*
 * Stateless marker for the start of a bicycle route; all instances compare equal.
 */
package ru.alneria.sdk.routing

/**
 * Начало маршрута для велосипеда.
 */
public class BicycleInstructionStart {
public companion object {

}

public override fun equals(other: Any?): Boolean {
return other is BicycleInstructionStart
}

public override fun hashCode(): Int {
// Class-derived hash keeps every instance hashing alike.
return BicycleInstructionStart::class.java.hashCode()
}

public override fun toString(): String {
return "BicycleInstructionStart()"
}
}
