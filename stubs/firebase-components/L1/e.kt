// Stand-in for Firebase's component factory under its R8 name (firebase-components is not served):
// builds a component from the container.
package L1

interface e {
    fun b(container: w): Any
}
