/*
 * Exposes a native route as a set of attribute views, one per kind of route data such as geometry,
 * altitudes, cameras, lanes, speed limits and road properties. Every public property getter
 * delegates to its matching private native function and has no backing field, so each read goes
 * back to native code and nothing is cached on the Kotlin side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class Route(ptr: Long) : NativeObject(ptr) {
  /**
   * Reading a property in a loop repeats the native call each time, so hold the result in a local
   * when it is used more than once.
   */
  public val altitudes: DoubleRouteAttribute
    get() = _altitudes()

  /**
   * badRoads, bicycleLanes, tolls, truckData and both restricted-area properties share
   * BoolRouteLongAttribute, so only the native function behind each getter tells them apart.
   */
  public val badRoads: BoolRouteLongAttribute
    get() = _badRoads()

  public val bicycleLanes: BoolRouteLongAttribute
    get() = _bicycleLanes()

  public val cameras: CameraRouteAttribute
    get() = _cameras()

  public val carriagewaysWidth: UIntRouteLongAttribute
    get() = _carriagewaysWidth()

  public val exitSigns: RouteExitSignRouteAttribute
    get() = _exitSigns()

  /**
   * geometry and intermediatePoints share GeoPointRouteAttribute, so mixing up the two getters
   * would compile without error.
   */
  public val geometry: GeoPointRouteAttribute
    get() = _geometry()

  /**
   * humps and trafficLights both return VoidRouteAttribute, and swapping their native calls would
   * still compile.
   */
  public val humps: VoidRouteAttribute
    get() = _humps()

  public val instructions: InstructionRouteAttribute
    get() = _instructions()

  public val intermediatePoints: GeoPointRouteAttribute
    get() = _intermediatePoints()

  public val lanes: LaneSignRouteLongAttribute
    get() = _lanes()

  public val levels: RouteLevelInfoRouteLongAttribute
    get() = _levels()

  public val maxSpeedLimits: FloatRouteLongAttribute
    get() = _maxSpeedLimits()

  public val obstacles: ObstacleInfoRouteAttribute
    get() = _obstacles()

  public val publicTransportTransfers: PublicTransportTransferRouteLongAttribute
    get() = _publicTransportTransfers()

  public val roadNames: StringRouteLongAttribute
    get() = _roadNames()

  /**
   * The four road attributes here each return their own typed long attribute, whose entries carry
   * a point, a length and a value.
   */
  public val roadRules: RoadRuleRouteLongAttribute
    get() = _roadRules()

  public val roadSubtypes: RoadSubtypeRouteLongAttribute
    get() = _roadSubtypes()

  public val roadSurfaces: RoadSurfaceRouteLongAttribute
    get() = _roadSurfaces()

  public val roadTypes: RoadTypeRouteLongAttribute
    get() = _roadTypes()

  public val settlements: SettlementRouteLongAttribute
    get() = _settlements()

  public val tolls: BoolRouteLongAttribute
    get() = _tolls()

  public val trafficLights: VoidRouteAttribute
    get() = _trafficLights()

  public val transportTypes: TransportTypeRouteLongAttribute
    get() = _transportTypes()

  public val truckData: BoolRouteLongAttribute
    get() = _truckData()

  public val truckPassZoneIds: TruckPassZoneIdRouteLongAttribute
    get() = _truckPassZoneIds()

  public val truckRestrictedAreas: BoolRouteLongAttribute
    get() = _truckRestrictedAreas()

  public val vehicleRestrictedAreas: BoolRouteLongAttribute
    get() = _vehicleRestrictedAreas()

  /**
   * These private external functions are bound to native code by name and signature, so renaming
   * one or changing its types breaks the link and the matching getter fails when called.
   */
  private external fun _altitudes(): DoubleRouteAttribute

  private external fun _badRoads(): BoolRouteLongAttribute

  private external fun _bicycleLanes(): BoolRouteLongAttribute

  private external fun _cameras(): CameraRouteAttribute

  private external fun _carriagewaysWidth(): UIntRouteLongAttribute

  private external fun _exitSigns(): RouteExitSignRouteAttribute

  private external fun _geometry(): GeoPointRouteAttribute

  private external fun _humps(): VoidRouteAttribute

  private external fun _instructions(): InstructionRouteAttribute

  private external fun _intermediatePoints(): GeoPointRouteAttribute

  private external fun _lanes(): LaneSignRouteLongAttribute

  private external fun _levels(): RouteLevelInfoRouteLongAttribute

  private external fun _maxSpeedLimits(): FloatRouteLongAttribute

  private external fun _obstacles(): ObstacleInfoRouteAttribute

  private external fun _publicTransportTransfers(): PublicTransportTransferRouteLongAttribute

  private external fun _roadNames(): StringRouteLongAttribute

  private external fun _roadRules(): RoadRuleRouteLongAttribute

  private external fun _roadSubtypes(): RoadSubtypeRouteLongAttribute

  private external fun _roadSurfaces(): RoadSurfaceRouteLongAttribute

  private external fun _roadTypes(): RoadTypeRouteLongAttribute

  private external fun _settlements(): SettlementRouteLongAttribute

  private external fun _tolls(): BoolRouteLongAttribute

  private external fun _trafficLights(): VoidRouteAttribute

  private external fun _transportTypes(): TransportTypeRouteLongAttribute

  private external fun _truckData(): BoolRouteLongAttribute

  private external fun _truckPassZoneIds(): TruckPassZoneIdRouteLongAttribute

  private external fun _truckRestrictedAreas(): BoolRouteLongAttribute

  private external fun _vehicleRestrictedAreas(): BoolRouteLongAttribute

  /**
   * The empty companion lets extension functions be declared on Route.Companion.
   */
  public companion object
}
