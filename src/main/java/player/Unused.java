package player;

public class Unused {}
