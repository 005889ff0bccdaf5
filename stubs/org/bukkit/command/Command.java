// Stand-in for the Paper API's Command.
package org.bukkit.command;

public class Command {}
