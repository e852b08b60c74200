// Stand-in for an ML Kit common component under its R8 name, made by a merged registrar.
package N2

class i_2
