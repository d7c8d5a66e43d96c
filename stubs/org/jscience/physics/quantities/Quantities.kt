// Stand-in for JScience 3.x (org.jscience.physics.quantities), which no registry serves: only the
// quantity types that units are typed by (Length, Duration, Angle).
package org.jscience.physics.quantities

/** The kind of a measured value; units are typed by it. */
interface Quantity

interface Dimensionless : Quantity
interface Length : Quantity
interface Duration : Quantity
interface Angle : Quantity
