/*
 * Callback with one method that receives a color as an int when it changes.
 */
package lanlatec.textonphotopicture.textphotoeditor;

public interface SKKT_OnColorChangedListener 
{
    public void onColorChanged(int color);
}
