/*
 * Callback with one method that receives a color as an int when it is selected.
 */
package lanlatec.textonphotopicture.textphotoeditor;

public interface SKKT_OnColorSelectedListener 
{
    public void onColorSelected(int color);
}
