package model;

/**
 * The kind of a TimedSpec; the spec only holds it and hands it back.
 */
public interface SpecKind {
}
