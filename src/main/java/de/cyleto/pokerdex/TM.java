/*
 * Plain field holder: a short name plus moveId, moveMethodId and level, each starting at -1.
 */
package de.cyleto.pokerdex;

public class TM
{
    String shortName = "";

    int moveId = -1;
    int moveMethodId = -1;
    int level = -1;
}
