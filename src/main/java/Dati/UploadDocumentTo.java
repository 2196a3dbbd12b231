/*
 * JSON body that Statici.uploadFile fills and SendData posts after a successful FTP upload. Gson
 * writes the four fields under their Java names. It leaves out any field that is still null, such
 * as an unset documentType.
 */
package Dati;

import java.io.Serializable;

public class UploadDocumentTo implements  Serializable{
    private static final long serialVersionUID = -6827609074656179314L;

          /**
           * Shipment number taken from the uploaded file's base name, before its first underscore.
           */
          private String fullShipmentNumber;

          /**
           * Server path in the form branch/yyyy/MM/basename.
           */
          private String fileAbsolutePath;

          private String fileType;

          private Integer documentType;

    public String getFullShipmentNumber() {
        return fullShipmentNumber;
    }

    public void setFullShipmentNumber(String fullShipmentNumber) {
        this.fullShipmentNumber = fullShipmentNumber;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Integer getDocumentType() {
        return documentType;
    }

    public void setDocumentType(Integer documentType) {
        this.documentType = documentType;
    }

}
