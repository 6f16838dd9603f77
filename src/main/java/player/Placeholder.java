package player;

public class Placeholder {}
