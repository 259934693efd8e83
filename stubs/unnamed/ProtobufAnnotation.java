package unnamed;

/** Firebase encoders' @Protobuf annotation, named only as a class. */
public @interface ProtobufAnnotation {
}
