// Stand-in for ML Kit's logging options under their R8 name (firelog on, its event type set).
package b1

class o_2
