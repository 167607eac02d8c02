package entry

/** The boot receiver's injector: the app component is cast through it. */
interface GeneratedComponent
