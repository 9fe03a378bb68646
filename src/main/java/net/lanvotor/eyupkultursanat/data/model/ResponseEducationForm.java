/*
 * Reply of the SetEducationForm.ashx POST, holding the education object.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseEducationForm {
    public EducationForm education;

}
